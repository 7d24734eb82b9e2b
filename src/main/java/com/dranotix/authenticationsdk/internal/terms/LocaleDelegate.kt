/*
 * Keeps locale lookup apart from the terms code. One method gives a market's supported web locales
 * for a locale string, and the other gives the user's preferred locales.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

/**
 * The locales a market's web pages support and the locales the user prefers, from which the terms
 * and conditions locale is chosen.
 */
internal interface LocaleDelegate {
    fun loadSupportedWebLocales(locale: String): List<Locale>

    fun loadUsersPreferredLocales(): List<Locale>
}
