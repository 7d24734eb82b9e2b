package com.dranotix.tickets.util.locale

import java.util.Locale

internal class GetLocale internal constructor(
    private val localeResourcesProvider: LocaleResourcesProvider,
    private val localeDelegate: LocaleDelegate
) {

    /**
     * Picks in order: exact language and country match for the user's first locale, then any
     * language match across all user locales, then the first supported locale.
     */
    fun determineValidLocale(): Locale {
        val supportedLocales: List<Locale> =
            localeDelegate.loadSupportedWebLocales(localeResourcesProvider.apigeeCurrentLocale)

        // If apigee config current locale is not in users locales, we will always use the
        // first supported locale
        val fallbackToApigeeLocale = supportedLocales.first()

        val usersLocales: List<Locale> = localeDelegate.loadUsersPreferredLocales()

        // Use first of user's locales as first choice
        val userPrimaryLocale = usersLocales.firstOrNull() ?: FALLBACK_LOCALE

        // try to find an obvious locale, ex. user region is US, with apigeeLocaleType being US too
        // then we go with this!
        supportedLocales.forEach { supportedLocale: Locale ->
            if (userPrimaryLocale.language == supportedLocale.language) {
                if (userPrimaryLocale.country == supportedLocale.country) {
                    return supportedLocale
                }
            }
        }

        // if the expected region locale is not available, we will just return the first supported locale with that language
        usersLocales.forEach { userLocale: Locale ->
            supportedLocales.forEach { supportedLocale: Locale ->
                if (userLocale.language == supportedLocale.language) {
                    return supportedLocale
                }
            }
        }

        // if nothing is found, just return the fallback for that apigee config
        return fallbackToApigeeLocale
    }
}
