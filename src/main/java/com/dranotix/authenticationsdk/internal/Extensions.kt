package com.dranotix.authenticationsdk.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * Takes Map as input and puts in a bundle.
 * This is close to Bundle.putXXXX, but receives a Map of properties and puts in a bundle.
 * Note: You manually need to cover each type you want to support in this helper.
 *
 * @param map the values you want to add to your bundle.
 */
fun Bundle.bundleFromMap(map: Map<String, Any>) {
    // Each value is checked against every type in turn; a value matching none of them is silently
    // skipped, so Float, arrays and other types never reach the bundle.
    map.forEach {
        if (it.value is Parcelable) putParcelable(it.key, it.value as Parcelable)
        if (it.value is Boolean) putBoolean(it.key, it.value as Boolean)
        if (it.value is String) putString(it.key, it.value as String)
        if (it.value is Int) putInt(it.key, it.value as Int)
        if (it.value is Long) putLong(it.key, it.value as Long)
        if (it.value is Double) putDouble(it.key, it.value as Double)
    }
}

/**
 * Takes Map as input and puts its values into the intent extras.
 * This is close to Intent.putExtra, but receives a Map of properties.
 * Note: You manually need to cover each type you want to support in this helper.
 *
 * @param map the values you want to add to your intent.
 */
fun Intent.bundleFromMap(map: Map<String, Any?>) {
    // mapKeys is used only to visit each entry; its resulting map is discarded. Double values are
    // not handled here, unlike the Bundle variant, so they are dropped.
    map.mapKeys {
        if (it.value is Parcelable) putExtra(it.key, it.value as Parcelable)
        if (it.value is Boolean) putExtra(it.key, it.value as Boolean)
        if (it.value is String) putExtra(it.key, it.value as String)
        if (it.value is Long) putExtra(it.key, it.value as Long)
        if (it.value is Int) putExtra(it.key, it.value as Int)
    }
}

/**
 * Gets the application name string.
 *
 * @return the application name string
 */
fun Context.appName(): String {
    // Flag 0 requests no extra metadata; getApplicationInfo throws NameNotFoundException if the
    // package cannot be resolved.
    val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
    return packageManager.getApplicationLabel(applicationInfo).toString()
}

/**
 * Keys whose stored value is null are omitted, so the returned map may have fewer entries than
 * keySet().
 */
fun Bundle.toMap(): Map<String, Any> {
    val map: MutableMap<String, Any> = mutableMapOf()
    keySet().forEach { key ->
        get(key)?.let { value ->
            map[key] = value
        }
    }
    return map
}
