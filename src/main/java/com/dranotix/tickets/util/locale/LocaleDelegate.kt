/*
 * Both calls return Locale lists; the supported ones depend on the config locale, which is given
 * as a String.
 */
package com.dranotix.tickets.util.locale

import java.util.Locale

/**
 * The locales a web page can be shown in for a config locale, and the user's own in order of
 * preference.
 */
internal interface LocaleDelegate {
    fun loadSupportedWebLocales(locale: String): List<Locale>

    fun loadUsersPreferredLocales(): List<Locale>
}
