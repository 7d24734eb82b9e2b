/*
 * Saves the chosen TMTicketsTheme as its ordinal in a private preferences file and reads it back,
 * with LIGHT as the result when there is no Context. setTheme writes the ordinal that getTheme
 * later uses as an index into the enum's entries.
 */
package com.dranotix.tickets.util

import android.content.Context

object TMTicketsThemeUtil {
    private const val CUSTOM_THEME = "custom_theme"
    private const val THEME_FILE = "presence_sdk_theme_file"

    @JvmStatic
    fun getTheme(context: Context?): TMTicketsTheme {
        context?.let {
            val prefs = it.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE)

            // An unset key gives ordinal 0, which is LIGHT. Because the stored int indexes entries
            // directly, reordering or removing enum constants changes what saved values mean.
            prefs?.let { prefsNotNullable ->
                val theme = TMTicketsTheme.entries[
                        prefsNotNullable.getInt(
                            CUSTOM_THEME,
                            0
                        )
                ]

                return theme
            }
        }

        return TMTicketsTheme.LIGHT
    }

    /**
     * Does nothing when context is null; otherwise it stores theme.ordinal asynchronously through
     * apply().
     */
    fun setTheme(context: Context?, theme: TMTicketsTheme) {
        context?.let { context ->
            context.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE)?.let {
                it.edit()?.putInt(CUSTOM_THEME, theme.ordinal)?.apply()
            }
        }
    }
}
