/*
 * Holds a mutable app-wide colour theme, set by default to the built-in light and dark palettes.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import com.dranotix.authenticationsdk.TMAuthentication

internal object AuthenticationTheme {
    var customColors: TMAuthentication.ColorTheme =
        TMAuthentication.ColorTheme(LightColorPalette, DarkColorPalette)
}
