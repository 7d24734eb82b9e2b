/*
 * Source of the event list; results arrive through the listener's response or error callback.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.network.TmxNetworkRequestListener

/**
 * Fetches the fan's event list (events.json) and hands the body to the listener.
 */
interface TmxEventListRepo {
    fun getEventList(listener: TmxNetworkRequestListener)
}
