/*
 * Keeps a set of networks that reported internet capability and, after every capability update or
 * loss, writes to the shared status whether any remain.
 */
package com.dranotix.tickets.network.monitoring

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class PresenceSdkNetworkCallback(
    private val networkStatus: PresenceSdkNetworkStatus
) : ConnectivityManager.NetworkCallback() {

    var validNetwork = mutableSetOf<Network>()

    /**
     * Connected means at least one tracked network: for example, two networks added and then one
     * lost still leave the status connected.
     */
    fun checkValidNetworks() {
        networkStatus.setConnected(validNetwork.size > 0)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            validNetwork.add(network)
        }
        checkValidNetworks()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        validNetwork.remove(network)
        checkValidNetworks()
    }
}
