/*
 * Reads a typed Parcelable from a Bundle, using the class-taking getter from API 33 and the
 * deprecated untyped one before that.
 */
package com.dranotix.purchase.internal.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}
