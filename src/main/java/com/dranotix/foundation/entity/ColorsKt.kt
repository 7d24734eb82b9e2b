/*
 * Turns a Compose Material Colors palette into TMAuthenticationColors by converting each Color to
 * an sRGB ARGB Int with toArgb and copying isLight; colors in other color spaces are converted, so
 * the round trip through toColors may not be exact.
 */
@file:JvmName("ColorsKt")

package com.dranotix.foundation.entity

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.toArgb

fun Colors.toTMAuthenticationColors(): TMAuthenticationColors {
    return TMAuthenticationColors(
        primary = primary.toArgb(),
        primaryVariant = primaryVariant.toArgb(),
        secondary = secondary.toArgb(),
        secondaryVariant = secondaryVariant.toArgb(),
        background = background.toArgb(),
        surface = surface.toArgb(),
        error = error.toArgb(),
        onPrimary = onPrimary.toArgb(),
        onSecondary = onSecondary.toArgb(),
        onBackground = onBackground.toArgb(),
        onSurface = onSurface.toArgb(),
        onError = onError.toArgb(),
        isLight = isLight
    )
}
