/*
 * Counts the device as offline when there is no context, no active network or no capabilities for
 * that network, or when the active network lacks the internet capability; in every other case it
 * counts as online.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal fun Context?.isNetworkOffline(): Boolean =
    if (this == null) {
        true
    } else {
        val connectivityManager = getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val network: Network? = connectivityManager.activeNetwork
        val networkCapabilities: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(
                network
            )
        network == null ||
                networkCapabilities == null ||
                !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
