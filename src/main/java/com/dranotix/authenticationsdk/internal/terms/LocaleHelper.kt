/*
 * Builds the locale graph on each call and formats the chosen locale as a lowercase hyphenated
 * tag, e.g. fr_CH becomes "fr-ch".
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context

object LocaleHelper {

    fun getLocaleForWeb(context: Context, forcedLocale: String): String {
        return LocaleDependencies(context, forcedLocale).getLocale.determineValidLocale()
            .toString()
            .lowercase()
            .replace("_", "-")
    }
}
