/*
 * Defines the built-in light and dark Material palettes. It also provides a composable that picks
 * one palette from a ColorTheme, based on dark mode, and wraps the content in MaterialTheme with
 * the Shapes set.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.TMAuthentication

/**
 * Primary and onPrimary are both white here, so the lint check for conflicting colours is
 * suppressed.
 */
@SuppressLint("ConflictingOnColor")
internal val DarkColorPalette = darkColors(
    primary = Color.White,
    primaryVariant = Blue700,
    secondary = Blue700,
    onPrimary = Color.White
)

@SuppressLint("ConflictingOnColor")
internal val LightColorPalette = lightColors(
    primary = Blue700,
    primaryVariant = Blue700,
    secondary = Blue700,
    onPrimary = Color.White
)

@Composable
internal fun AuthenticationTheme(
    theme: TMAuthentication.ColorTheme = AuthenticationTheme.customColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // By default the theme comes from AuthenticationTheme.customColors, and darkTheme follows the
    // system setting on each composition.
    val colors = if (darkTheme) {
        theme.darkColors
    } else {
        theme.lightColors
    }

    MaterialTheme(
        colors = colors,
        shapes = Shapes,
        content = content
    )
}
