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
     * per owner lifetime and released when that owner is destroyed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        connectivityManager.registerNetworkCallback(context = context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        connectivityManager.unRegisterNetworkCallback(context = context)
    }
}
