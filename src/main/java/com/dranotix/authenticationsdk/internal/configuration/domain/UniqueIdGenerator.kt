/*
 * Keeps one random UUID in private shared preferences, so every call returns the same id until
 * clearUniqueId removes it and the next read creates a new one.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

internal class UniqueIdGenerator(applicationContext: Context) {
    companion object {
        private const val UUID_VALUE = "UUID_VALUE"
    }

    private val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences(
        "NON_SENSITIVE_USER_DETAILS",
        Context.MODE_PRIVATE
    )

    private fun saveUniqueIdWhenAbsent(): String {
        val uuid: String = UUID.randomUUID().toString()
        val editor = sharedPreferences.edit()
        editor.putString(UUID_VALUE, uuid)
        // apply writes in the background, and the id is returned at once without waiting.
        editor.apply()

        return uuid
    }

    fun clearUniqueId() {
        sharedPreferences.edit().remove(UUID_VALUE).apply()
    }

    fun getUniqueId(): String {
        return sharedPreferences.getString(UUID_VALUE, null) ?: saveUniqueIdWhenAbsent()
    }
}
