/*
 * Adds an event response's voided orders to its tickets, changing the response in place.
 */
package com.dranotix.tickets.event_tickets

interface VoidedOrderAdder {

    /** Puts the response's voided orders into its ticket list. */
    fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}
