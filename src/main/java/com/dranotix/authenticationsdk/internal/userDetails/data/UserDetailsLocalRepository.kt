/*
 * Stores and reads simple user-detail values in a private SharedPreferences file. save writes each
 * value according to its runtime type, and getString returns null when the key is absent.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

interface UserDetailsLocalRepository {
    fun save(name: String, value: Any)
    fun getString(key: String): String?

    companion object {
        const val USER_DETAILS_SID = "USER_DETAILS_SID"
        const val USER_DETAILS_BID = "USER_DETAILS_BID"
    }

    class Impl(applicationContext: Context) : UserDetailsLocalRepository {

        private val sharedPreferences: SharedPreferences? =
            applicationContext.getSharedPreferences(
                "NON_SENSITIVE_USER_DETAILS",
                Context.MODE_PRIVATE
            )

        /**
         * If the key holds a value that is not a string, SharedPreferences throws
         * ClassCastException.
         */
        override fun getString(key: String): String? {
            return sharedPreferences?.getString(key, null)
        }

        override fun save(name: String, value: Any) {
            sharedPreferences?.edit {
                // Only String, Boolean, Int and Long values are written; values of any other type
                // are skipped.
                when (value) {
                    is String -> putString(name, value)
                    is Boolean -> putBoolean(name, value)
                    is Int -> putInt(name, value)
                    is Long -> putLong(name, value)
                }
            }
        }
    }
}
