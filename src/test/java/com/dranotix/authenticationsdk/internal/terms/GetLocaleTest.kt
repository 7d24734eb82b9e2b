/*
 * Checks determineValidLocale for a market string while Robolectric qualifiers set the device
 * locale. The cases cover a language and country match, a language-only match, the market's first
 * locale when nothing matches, and FALLBACK_LOCALE for an unknown market.
 */
package com.dranotix.authenticationsdk.internal.terms

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The terms locale of a market, matched against the device's preferred locales. */
@RunWith(RobolectricTestRunner::class)
class GetLocaleTest {
    /**
     * LocaleDependencies is built on every call from the application context, so it reads the
     * locale set by that test's qualifiers.
     */
    private fun localeFor(market: String) =
        LocaleDependencies(ApplicationProvider.getApplicationContext(), market).getLocale.determineValidLocale()

    @Test
    @Config(qualifiers = "fr-rCA")
    fun devicesLanguageAndCountryWinInItsMarket() {
        // A French Canadian device asking for the en-CA market gets fr-ca, which shows that fr-ca
        // is one of that market's locales.
        assertEquals(Locale("fr", "ca"), localeFor("en-CA"))
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun sameLanguageElsewhereStillMatchesTheMarketsLocale() {
        // With fr-FR only the language matches, and that is still enough to pick the market's
        // fr-ca.
        assertEquals(Locale("fr", "ca"), localeFor("en-CA"))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun noMatchFallsBackToTheMarketsFirstLocale() {
        // A German device matches nothing in en-GB, so the first of the market's locales, en-gb,
        // is returned.
        assertEquals(Locale("en", "gb"), localeFor("en-GB"))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun unknownMarketFallsBackToTheDefaultLocale() {
        // An unknown market has no locales to match, so the constant fallback is returned.
        assertEquals(FALLBACK_LOCALE, localeFor("xx-yy"))
    }
}
