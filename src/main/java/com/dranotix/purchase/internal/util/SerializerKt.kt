/*
 * Reads a Serializable value by key from a Bundle or an Intent, using the typed getter on Android
 * 13 and later and an untyped getter with a cast on older releases.
 */
@file:JvmName("SerializerKt")

package com.dranotix.purchase.internal.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

/**
 * On older releases the safe cast turns a value of the wrong type into null instead of throwing.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
