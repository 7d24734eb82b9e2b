/*
 * Holds one connectivity flag; @Volatile makes a write from the callback thread visible to readers
 * on other threads.
 */
package com.dranotix.tickets.network.monitoring

/**
 * The last connectivity state reported by the network callback; read from any thread.
 */
class PresenceSdkNetworkStatus(connected: Boolean) {

    @Volatile
    private var connected: Boolean = connected

    fun isConnected(): Boolean = connected

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }
}
