/*
 * Persists a first-launch flag in a private SharedPreferences file. Every accessor tolerates a
 * null Context: reading then reports true, as it does for an unset key, and writing does nothing.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.content.SharedPreferences

internal object DiscoveryUserDefaults {
    private const val DISCOVERY_SDK_PREFERENCES = "DISCOVERY_SDK_PREFERENCES"
    private const val IS_FIRST_DISCOVERY_LAUNCH = "IS_FIRST_DISCOVERY_LAUNCH"

    private fun getSharedPreferences(context: Context?): SharedPreferences? {
        return context?.getSharedPreferences(DISCOVERY_SDK_PREFERENCES, Context.MODE_PRIVATE)
    }

    private fun getSharedPreferencesEditor(context: Context?): SharedPreferences.Editor? {
        return this.getSharedPreferences(context)?.edit()
    }

    fun getIsFirstDiscoveryLaunch(context: Context?): Boolean {
        return this.getSharedPreferences(context)?.getBoolean(IS_FIRST_DISCOVERY_LAUNCH, true)
            ?: true
    }

    /**
     * apply writes asynchronously, so later reads in this process see the value at once while the
     * disk write happens afterwards.
     */
    fun setIsFirstDiscoveryLaunch(context: Context?, isFirstLaunch: Boolean) {
        this.getSharedPreferencesEditor(context)
            ?.putBoolean(IS_FIRST_DISCOVERY_LAUNCH, isFirstLaunch)?.apply()
    }
}
