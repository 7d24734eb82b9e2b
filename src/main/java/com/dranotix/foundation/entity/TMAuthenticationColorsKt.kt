/*
 * Rebuilds a Compose Material Colors from the ARGB ints in TMAuthenticationColors, wrapping each
 * in Color(Int) and passing isLight through; it reverses toTMAuthenticationColors and is exact for
 * sRGB colors.
 */
@file:JvmName("TMAuthenticationColorsKt")

package com.dranotix.foundation.entity

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

fun TMAuthenticationColors.toColors(): Colors {
    return Colors(
        primary = Color(primary),
        primaryVariant = Color(primaryVariant),
        secondary = Color(secondary),
        secondaryVariant = Color(secondaryVariant),
        background = Color(background),
        surface = Color(surface),
        error = Color(error),
        onPrimary = Color(onPrimary),
        onSecondary = Color(onSecondary),
        onBackground = Color(onBackground),
        onSurface = Color(onSurface),
        onError = Color(onError),
        isLight = isLight
    )
}
