/*
 * Reports whether the device has an active network that is connected.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device has a connected network now (eventcache.EventsCache asks). */
class NetworkInfo(private val context: Context) {
    /**
     * A missing service or no active network gives false.
     */
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
