/*
 * Works only by side effect on the given response; it returns nothing.
 */
package com.dranotix.tickets.event_tickets

interface EncodedOrderSetter {

    /** Gives the event's orders the encoded ids the response carries for them. */
    fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}
