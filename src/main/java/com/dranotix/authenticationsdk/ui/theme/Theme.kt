/*
 * Declares default dark and light palettes with the same four colors, and a theme wrapper that
 * hands content to MaterialTheme along with Typography and Shapes.
 */
package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val DarkColorPalette = darkColors(
    primary = Color.Black,
    primaryVariant = Color(0xFF4F4F4F),
    secondary = Teal400,
    onPrimary = Color.White
)

internal val LightColorPalette = lightColors(
    primary = Color.Black,
    primaryVariant = Color(0xFF4F4F4F),
    secondary = Teal400,
    onPrimary = Color.White
)

@Composable
internal fun TicketsSDKTheme(
    dark: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // Colors come from TicketsTheme.customColors rather than the palettes above, which are only
    // its defaults, so reassigning customColors changes the colors of compositions that read it
    // afterward; dark follows the system setting unless passed in.
    MaterialTheme(
        colors = if (dark) TicketsTheme.customColors.darkColors else TicketsTheme.customColors.lightColors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
