/*
 * Tracks which networks currently offer internet access so callers can ask whether any connection
 * is available. The callback stores a network when its capabilities include internet and drops it
 * when the system reports it lost, and isConnectionAvailable is true while at least one remains.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import logging.TraceLoggerHolder

interface InternetMonitor {
    fun isConnectionAvailable(): Boolean

    class SdkNetworkCallback : ConnectivityManager.NetworkCallback(), InternetMonitor {
        private val networks = mutableMapOf<Network, Network>()

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // A capability change without internet does not remove a network already stored; only
            // onLost does.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                TraceLoggerHolder.logger.logInfo()
                networks[network] = network
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            network.toString()
            TraceLoggerHolder.logger.logInfo()
            networks.remove(key = network)
        }

        override fun isConnectionAvailable() = networks.any()
    }
}
