/*
 * Both calls are suspend functions keyed by the same event, hostOrderId, attNumber and
 * ticketInfoListName; persist reports success as a Boolean, while load returns only a list.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

interface TicketsLocalRepository {

    /**
     * Reads the tickets last stored for the event's order; callers need a coroutine.
     */
    suspend fun loadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        hostOrderId: String,
        attNumber: String,
        ticketInfoListName: String
    ): List<TmxEventTicketsResponseBody.EventTicket>

    /**
     * Stores the tickets of the event's order and tells whether they were written.
     */
    suspend fun persistTickets(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        hostOrderId: String,
        attNumber: String,
        ticketInfoListName: String
    ): Boolean
}
