/*
 * Stores and reads one boolean flag, whether this is the first discovery launch, in a private
 * shared-preferences file. Reads default to true until a value is written, and writes go through
 * an editor that is applied asynchronously.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.content.SharedPreferences

internal class DiscoveryUserDefaults {
    companion object {

        private const val DISCOVERY_SDK_PREFERENCES = "DISCOVERY_SDK_PREFERENCES"
        private const val IS_FIRST_DISCOVERY_LAUNCH = "IS_FIRST_DISCOVERY_LAUNCH"

        private fun getSharedPreferences(context: Context?): SharedPreferences? {
            return context?.getSharedPreferences(DISCOVERY_SDK_PREFERENCES, Context.MODE_PRIVATE)
        }

        /**
         * A null context makes getSharedPreferences return null and the !! throw
         * NullPointerException, so setIsFirstDiscoveryLaunch needs a non-null context too.
         */
        private fun getSharedPreferencesEditor(context: Context?): SharedPreferences.Editor? {
            val sharedPreference = getSharedPreferences(context)
            return sharedPreference!!.edit()
        }

        /**
         * Returns true while the flag has never been written; a null context reaches the !! and
         * throws.
         */
        fun getIsFirstDiscoveryLaunch(context: Context?): Boolean {
            return getSharedPreferences(context)?.getBoolean(IS_FIRST_DISCOVERY_LAUNCH, true)!!
        }

        fun setIsFirstDiscoveryLaunch(context: Context?, isFirstLaunch: Boolean) {
            val editor = getSharedPreferencesEditor(context)

            editor?.putBoolean(IS_FIRST_DISCOVERY_LAUNCH, isFirstLaunch)
            editor?.apply()
        }

    }
}
