/*
 * Holds one EventTicket and the column count for the details screen, and chooses the event id that
 * identifies the ticket: the disco id for HOST tickets, otherwise the regular event id.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource

internal class TmxTicketDetailsModel internal constructor(private val ticketData: EventTicket, val columnCount: Int) {

    fun getTicketEventID(): String? {
        return if (ticketData.source == EventSource.HOST) {
            ticketData.getDiscoEventId()
        } else {
            ticketData.getEventId()
        }
    }

    fun getTicketData(): EventTicket {
        return ticketData
    }
}
