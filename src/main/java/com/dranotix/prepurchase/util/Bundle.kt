/*
 * Reads a Parcelable from a Bundle, using the typed getParcelable on API 33 and later and a cast
 * below it.
 */
package com.dranotix.prepurchase.util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

internal inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}
