/*
 * Holds what the screen shows about one event: name, image, venue, date, the tickets and counts of
 * tickets, transfers and resales. Every field is nullable, so readers must handle absent values.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

internal data class EventDetails(
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean?,
    val ticketCount: Int?,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    val eventVenue: String?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    val date: TmxEventListResponseBody.EventDate?
)
