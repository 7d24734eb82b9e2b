package com.dranotix.tickets.network.monitoring

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NetworkMonitoringLifecycleObserver(
    private val context: Context,
    private val connectivityManager: PresenceSdkConnectivityManager
) : DefaultLifecycleObserver {

    /**
     * Registers on create and unregisters on destroy, so the shared callback is registered once
     * while any owner is alive and released when the last owner is destroyed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        connectivityManager.registerNetworkCallback(context = context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        connectivityManager.unRegisterNetworkCallback(context = context)
    }
}
