package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

class PresenceSdkConnectivityManager(
    private val networkStatus: PresenceSdkNetworkStatus,
    private val networkCallback: PresenceSdkNetworkCallback,
    private val networkRequest: NetworkRequest,
) {
    private fun Context.getConnectivityManager(): ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isConnectedToNetwork() = networkStatus.isConnected()

    /**
     * Uses the default-network callback, so events track only the system default network; the
     * stored NetworkRequest is not passed here.
     */
    fun registerNetworkCallback(context: Context) {
        val connectivityManager = context.getConnectivityManager()
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Must be given a context whose ConnectivityManager holds the registration; unregistering a
     * callback that is not registered makes the platform throw.
     */
    fun unRegisterNetworkCallback(context: Context) {
        val connectivityManager = context.getConnectivityManager()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
