/*
 * Compose colors as ARGB hex; Teal400 is the secondary color of both default palettes in Theme.kt.
 */
package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.ui.graphics.Color

internal val Purple500 = Color(0xFF6E16BC)
internal val Purple400 = Color(0xFF8442C7)

internal val Purple700 = Color(0xFF5701AF)
internal val Purple200 = Color(0xFFB793DE)
internal val Teal400 = Color(0xFF27C8E2)
