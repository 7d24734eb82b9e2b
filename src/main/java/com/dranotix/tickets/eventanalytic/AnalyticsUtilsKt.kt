/*
 * Context extension doing the same lookup as AnalyticsUtils.getUniqueDeviceId with the same file
 * and key, so both share one stored ID; JvmName fixes the class name Java sees.
 */
@file:JvmName("AnalyticsUtilsKt")

package com.dranotix.tickets.eventanalytic

import android.content.Context
import java.util.UUID

private const val UUID_STORAGE = "presence_sdk_analytics_uuid_storage"

private const val UUID_VALUE = "presence_sdk_analytics_uuid_value"

fun Context.getUniqueDeviceId(): String {
    val prefs = getSharedPreferences(UUID_STORAGE, Context.MODE_PRIVATE)
    var uuid = prefs.getString(UUID_VALUE, "")
    if (uuid.isNullOrEmpty()) {
        uuid = UUID.randomUUID().toString()
        prefs.edit().putString(UUID_VALUE, uuid).apply()
    }
    return uuid
}
