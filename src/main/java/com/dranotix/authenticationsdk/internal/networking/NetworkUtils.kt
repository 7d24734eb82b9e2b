/*
 * Reports whether the active network is connected or connecting, and answers false when the
 * connectivity service or the active network is unavailable.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import android.net.ConnectivityManager

internal object NetworkUtils {
    fun isInternetConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        return connectivityManager?.activeNetworkInfo?.let {
            it.isConnectedOrConnecting
        } ?: false
    }
}
