package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.dranotix.tickets.entry.http.TLSSocketFactory
import com.dranotix.tickets.network.monitoring.TMTicketsNetworkConnectivity
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

/**
 * Helper for network calls
 */
object TmxNetworkUtil {
    /**
     * Only changed by testDisableNetwork; while true, isDeviceConnected always reports false.
     */
    private var isNetworkDisabled = false

    /**
     * This method will create request queue based on [TLSSocketFactory], falling back to the default stack
     * if the socket factory cannot be created.
     *
     * @param context It may be an application context or activity context.
     * @return [RequestQueue]
     */
    @JvmStatic
    fun initializeRequestQueue(context: Context): RequestQueue {
        var requestQueue: RequestQueue
        // If the TLS socket factory cannot be built, the queue falls back to Volley's default HTTP
        // stack rather than failing.
        try {
            requestQueue =
                Volley.newRequestQueue(context.applicationContext, HurlStack(null, TLSSocketFactory()))
        } catch (ex: NoSuchAlgorithmException) {
            requestQueue = Volley.newRequestQueue(context.applicationContext)
        } catch (ex: KeyManagementException) {
            requestQueue = Volley.newRequestQueue(context.applicationContext)
        }
        return requestQueue
    }

    /**
     * Check whether the device is connected to network.
     *
     * @return true if device connected to network otherwise false.
     */
    @JvmStatic
    fun isDeviceConnected(): Boolean {
            return if (isNetworkDisabled) {
                false
            } else TMTicketsNetworkConnectivity.connectivityManager.isConnectedToNetwork()
        }

    /**
     * This method is to allow developers be able to test for SDK function called network is unavailable.
     *
     * @param state whether you want to disable the network or no.
     */
    fun testDisableNetwork(state: Boolean) {
        // Not synchronized or volatile; a change may not be seen at once by other threads.
        isNetworkDisabled = state
    }
}
