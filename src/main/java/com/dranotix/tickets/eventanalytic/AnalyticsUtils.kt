/*
 * Returns an ID kept in a private preferences file: the first call, or any call that finds an
 * empty value, stores a new random UUID, and later calls return that one.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import java.util.UUID

object AnalyticsUtils {

    @JvmStatic
    fun getUniqueDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences("presence_sdk_analytics_uuid_storage", Context.MODE_PRIVATE)
        var uuid = prefs.getString("presence_sdk_analytics_uuid_value", "")
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            prefs.edit().putString("presence_sdk_analytics_uuid_value", uuid).apply()
        }
        return uuid
    }

}
