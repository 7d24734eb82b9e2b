/*
 * Holds one status, callback and connectivity manager for the process, so every observer it hands
 * out shares them and the manager's registration count. The status starts as connected and is
 * reseeded from the platform's active network each time an observer is requested.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

object TMTicketsNetworkConnectivity {

    private val networkStatus = PresenceSdkNetworkStatus(true)
    private val networkCallback = PresenceSdkNetworkCallback(networkStatus)
    private val networkRequest = NetworkRequest.Builder().build()

    private fun Context.isNetworkConnected(): Boolean {
        // A missing service gives false rather than throwing, and so does having no active
        // network.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        @Suppress("DEPRECATION")
        return connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting == true
    }

    val connectivityManager = PresenceSdkConnectivityManager(
        networkStatus = networkStatus,
        networkCallback = networkCallback,
        networkRequest = networkRequest
    )

    fun getNetworkMonitoringLifeCycleObserver(context: Context): NetworkMonitoringLifecycleObserver {
        networkStatus.setConnected(context.isNetworkConnected())
        return NetworkMonitoringLifecycleObserver(
            context = context,
            connectivityManager = connectivityManager
        )
    }
}
