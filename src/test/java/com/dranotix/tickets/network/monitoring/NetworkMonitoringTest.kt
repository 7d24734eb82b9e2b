/*
 * Feeds PresenceSdkNetworkCallback with capability changes and losses for Robolectric networks and
 * reads the result through PresenceSdkConnectivityManager. The manager and the callback share one
 * PresenceSdkNetworkStatus. The first test shows the rule: a network counts once it has reported
 * the internet capability and stays counted until onLost for it, so the device is connected while
 * any such network remains. The second test checks that TMTicketsNetworkConnectivity's observer
 * takes its starting status from the ConnectivityManager's active network.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The connectivity the event list asks before loading (offline: cached list and banner): a network
 * counts while it has reported internet, until it is lost; the status starts from the active network.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkMonitoringTest {

    /**
     * Without internet, the capabilities object carries no capability at all.
     */
    private fun capabilities(internet: Boolean) = ShadowNetworkCapabilities.newInstance().also {
        if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @Test
    fun connectedWhileANetworkWithInternetIsNotLost() {
        // Starts as true, yet the first check below is already false after a single report of a
        // network without internet.
        val status = PresenceSdkNetworkStatus(true)
        val callback = PresenceSdkNetworkCallback(status)
        val manager = PresenceSdkConnectivityManager(status, callback, NetworkRequest.Builder().build())
        // The ids 1 and 2 keep the two networks distinct for the callback.
        val wifi = ShadowNetwork.newInstance(1)
        val cell = ShadowNetwork.newInstance(2)

        callback.onCapabilitiesChanged(cell, capabilities(internet = false))
        assertFalse(manager.isConnectedToNetwork())

        callback.onCapabilitiesChanged(wifi, capabilities(internet = true))
        // Losing the internet capability does not drop a network; only onLost does.
        callback.onCapabilitiesChanged(wifi, capabilities(internet = false))
        assertTrue(manager.isConnectedToNetwork())

        // Two networks have now reported internet, so losing wifi still leaves cell and the device
        // connected.
        callback.onCapabilitiesChanged(cell, capabilities(internet = true))

        callback.onLost(wifi)
        assertTrue(manager.isConnectedToNetwork())
        callback.onLost(cell)
        assertFalse(manager.isConnectedToNetwork())
    }

    @Test
    fun theObserverStartsFromTheActiveNetwork() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val active = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The returned observer is not used. The call is made for its effect on
        // TMTicketsNetworkConnectivity.connectivityManager, which the next line reads.
        TMTicketsNetworkConnectivity.getNetworkMonitoringLifeCycleObserver(context)
        assertFalse(TMTicketsNetworkConnectivity.connectivityManager.isConnectedToNetwork())

        shadowOf(connectivity).setActiveNetworkInfo(active)
        // With the original active network restored, creating the observer again gives connected,
        // so each creation re-reads the active network.
        TMTicketsNetworkConnectivity.getNetworkMonitoringLifeCycleObserver(context)
        assertTrue(TMTicketsNetworkConnectivity.connectivityManager.isConnectedToNetwork())
    }
}
