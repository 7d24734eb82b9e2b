/*
 * Two themes, light and dark, each with a white or black color int; TMTicketsThemeUtil stores
 * their ordinal.
 */
package com.dranotix.tickets.util

import android.graphics.Color

enum class TMTicketsTheme(val color: Int) {
    LIGHT(Color.WHITE),
    DARK(Color.BLACK)
}
