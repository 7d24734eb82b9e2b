/*
 * Picks the locale for web content by matching the device's preferred locales against the locales
 * supported for the configured market string.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

internal class GetLocale(
    private val localeResourcesProvider: LocaleResourcesProvider,
    private val localeDelegate: LocaleDelegate
) {
    // Keeps the elements whose selector key also occurs among the keys of [other].
    private fun <T, R> Iterable<T>.intersectBy(other: Iterable<T>, selector: (T) -> R): List<T> {
        val otherKeys = other.map(selector).toSet()
        return filter { otherKeys.contains(selector(it)) }
    }

    fun determineValidLocale(): Locale {
        val supportedLocales = localeDelegate.loadSupportedWebLocales(
            localeResourcesProvider.getApigeeCurrentLocale()
        )
        val localePattern = supportedLocales.firstOrNull() ?: FALLBACK_LOCALE
        val preferredLocales = localeDelegate.loadUsersPreferredLocales()
        val preferredLocale = preferredLocales.firstOrNull() ?: FALLBACK_LOCALE

        // First tries an exact language and country match with the top preferred locale. Failing
        // that, it takes the first supported locale whose language appears anywhere in the
        // preferred list. For example, preferred fr_BE with supported [nl_BE, fr_CH] gives fr_CH.
        val match = supportedLocales.firstOrNull {
            preferredLocale.language == it.language && preferredLocale.country == it.country
        } ?: supportedLocales
            .intersectBy(preferredLocales.toSet()) { it.language }
            .firstOrNull()

        // With no match, the first supported locale wins, or FALLBACK_LOCALE when the supported
        // list is empty.
        return match ?: localePattern
    }

}
