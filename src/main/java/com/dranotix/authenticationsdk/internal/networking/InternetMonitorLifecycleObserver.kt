/*
 * Ties the network callback to a lifecycle owner: it is registered on resume and unregistered on
 * pause, so connectivity is tracked only while the owner is resumed.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.TraceLoggerHolder

internal class InternetMonitorLifecycleObserver(
    private val networkCallback: ConnectivityManager.NetworkCallback,
    private val connectivityManager: ConnectivityManager
) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        owner.toString()
        TraceLoggerHolder.logger.logInfo()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun onResume(owner: LifecycleOwner) {
        owner.toString()
        TraceLoggerHolder.logger.logInfo()
        // As the default-network callback, it is told only about the system's default network.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }
}
