/*
 * Supplies the two lists GetLocale compares: the locales allowed for a market string, and the
 * device's preferred locales in order.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

internal class LocaleDelegateImpl(
    private val localeResourcesProvider: LocaleResourcesProvider,
) : LocaleDelegate {

    override fun loadSupportedWebLocales(locale: String): List<Locale> {
        // The market string is mapped through toWebLocale. The NONE case yields a one-element list
        // holding FALLBACK_LOCALE, so that branch never returns an empty list.
        return when (locale.toWebLocale()) {
            WebLocaleType.CA -> CA_LOCALES
            WebLocaleType.US -> US_LOCALES
            WebLocaleType.AU -> AU_LOCALES
            WebLocaleType.NZ -> NZ_LOCALES
            // The SV case maps to SE_LOCALES, unlike the other cases, whose list names repeat the
            // enum name.
            WebLocaleType.SV -> SE_LOCALES
            WebLocaleType.IE -> IE_LOCALES
            WebLocaleType.UK -> UK_LOCALES
            WebLocaleType.ES -> ES_LOCALES
            WebLocaleType.DE -> DE_LOCALES
            WebLocaleType.MX -> MX_LOCALES
            WebLocaleType.AT -> AT_LOCALES
            WebLocaleType.PL -> PL_LOCALES
            WebLocaleType.NO -> NO_LOCALES
            WebLocaleType.FI -> FI_LOCALES
            WebLocaleType.BE -> BE_LOCALES
            WebLocaleType.CZ -> CZ_LOCALES
            WebLocaleType.ZA -> ZA_LOCALES
            WebLocaleType.AE -> AE_LOCALES
            WebLocaleType.NL -> NL_LOCALES
            WebLocaleType.CH -> CH_LOCALES
            WebLocaleType.DK -> DK_LOCALES
            WebLocaleType.NONE -> listOf(FALLBACK_LOCALE)
        }
    }

    override fun loadUsersPreferredLocales(): List<Locale> {
        val locales = mutableListOf<Locale>()
        localeResourcesProvider.getDevicePreferredLocales().let {
            // LocaleListCompat is walked by index. Null entries are skipped, and the device's
            // order, most preferred first, is kept.
            for (i in 0 until it.size()) {
                it[i]?.let { loc -> locales.add(loc) }
            }
        }
        return locales
    }
}
