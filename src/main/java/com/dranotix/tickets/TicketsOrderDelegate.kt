/*
 * Event and ticket update callbacks with empty defaults, so implementers override only what they
 * need.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent

interface TicketsOrderDelegate {

    fun didUpdateEvents(eventOrdersArray: MutableList<TmEvent>) {
    }

    fun didUpdateTickets(eventOrders: EventOrders) {
    }
}
