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

    // Registrations not yet undone; the platform holds the callback only while this is above zero.
    private var registrations = 0

    fun isConnectedToNetwork() = networkStatus.isConnected()

    /**
     * Uses the default-network callback, so events track only the system default network; the
     * stored NetworkRequest is not passed here. Only the first of nested registrations reaches the
     * platform, which throws on a second registration of the same callback.
     */
    @Synchronized
    fun registerNetworkCallback(context: Context) {
        if (registrations++ > 0) return
        val connectivityManager = context.getConnectivityManager()
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Must be given a context whose ConnectivityManager holds the registration. Only the last of
     * nested registrations is undone with the platform, and a call with none left does nothing,
     * since unregistering a callback that is not registered makes the platform throw.
     */
    @Synchronized
    fun unRegisterNetworkCallback(context: Context) {
        if (registrations == 0 || --registrations > 0) return
        val connectivityManager = context.getConnectivityManager()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
