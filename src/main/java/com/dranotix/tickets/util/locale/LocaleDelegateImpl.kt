/*
 * Supplies locale lists to GetLocale. It maps the configured locale string through getWebLocale to
 * a fixed list of supported locales. It also copies the device's preferred locales from
 * LocaleResourcesProvider into a plain list.
 */
package com.dranotix.tickets.util.locale

import androidx.core.os.LocaleListCompat
import java.util.ArrayList
import java.util.Locale

internal class LocaleDelegateImpl(
    private val localeResourcesProvider: LocaleResourcesProvider
) : LocaleDelegate {
    override fun loadSupportedWebLocales(locale: String): List<Locale> {
        val webLocaleType = locale.getWebLocale()
        // The when covers every WebLocaleType, so adding an enum value forces a new branch here.
        return when (webLocaleType) {
            WebLocaleType.MX -> MX_LOCALES
            WebLocaleType.US -> US_LOCALES
            WebLocaleType.NO -> NO_LOCALES
            WebLocaleType.UK -> UK_LOCALES
            WebLocaleType.FI -> FI_LOCALES
            WebLocaleType.FR -> FR_LOCALES
            WebLocaleType.AT -> AT_LOCALES
            WebLocaleType.AU -> AU_LOCALES
            WebLocaleType.IE -> IE_LOCALES
            WebLocaleType.NZ -> NZ_LOCALES
            WebLocaleType.SV -> SV_LOCALES
            WebLocaleType.PL -> PL_LOCALES
            WebLocaleType.BE -> BE_LOCALES
            WebLocaleType.CZ -> CZ_LOCALES
            WebLocaleType.ZA -> ZA_LOCALES
            WebLocaleType.ES -> ES_LOCALES
            WebLocaleType.DE -> DE_LOCALES
            WebLocaleType.AE -> AE_LOCALES
            WebLocaleType.NL -> NL_LOCALES
            WebLocaleType.CH -> CH_LOCALES
            WebLocaleType.DK -> DK_LOCALES
            // NONE still gives a one-item list, so a caller taking first() gets FALLBACK_LOCALE.
            WebLocaleType.NONE -> listOf(FALLBACK_LOCALE)
        }
    }

    override fun loadUsersPreferredLocales(): List<Locale> = ArrayList<Locale>().apply {
        val deviceLocales: LocaleListCompat = localeResourcesProvider.devicePreferredLocales

        // Keeps the user's order of preference, skips null entries and builds a new list on each
        // call.
        for (index in 0 until deviceLocales.size()) {
            deviceLocales[index]?.let { add(it) }
        }
    }
}
