/*
 * Declares fixed ARGB colour constants for the theme; the light and dark palettes in Theme.kt use
 * Blue700.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.ui.graphics.Color

internal val Purple200 = Color(0xFFBB86FC)
internal val Purple500 = Color(0xFF6200EE)
internal val Purple700 = Color(0xFF3700B3)
internal val Teal200 = Color(0xFF03DAC5)
internal val Blue700 = Color(0xFF026CDF)
internal val Grey200 = Color(0xFFE8E8E8)
