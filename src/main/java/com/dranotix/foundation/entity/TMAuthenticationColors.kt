/*
 * Stores a Material palette as ARGB Int fields plus isLight; @Parcelize generates the Parcelable
 * code so the palette can be put in a Bundle or Intent.
 */
package com.dranotix.foundation.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TMAuthenticationColors(
    val primary: Int, val primaryVariant: Int,
    val secondary: Int, val secondaryVariant: Int,
    val background: Int, val surface: Int, val error: Int,
    val onPrimary: Int, val onSecondary: Int, val onBackground: Int,
    val onSurface: Int, val onError: Int, val isLight: Boolean

) : Parcelable
