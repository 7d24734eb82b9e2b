/*
 * Callback pair for one order's ticket fetch: success carries the ticket list, failure a possibly
 * null message.
 */
package com.dranotix.tickets

import com.dranotix.tickets.event_tickets.PSDKEventTicket

/**
 * Receives the result of TicketsSDKSingleton.getOrderTickets: the order's tickets, or the error.
 */
interface EventTicketsListener {
    fun onEventTicketsSuccess(tickets: List<PSDKEventTicket>)

    fun onEventTicketsFailure(error: String?)
}
