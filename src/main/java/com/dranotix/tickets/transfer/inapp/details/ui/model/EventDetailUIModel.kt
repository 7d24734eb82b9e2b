package com.dranotix.tickets.transfer.inapp.details.ui.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.io.Serializable

/**
 * The fetched event joined with the tapped invite (sender, note, ids); passed to the details
 * activity as an intent extra.
 */
data class EventDetailUIModel(
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean?,
    val ticketCount: Int?,
    val eventVenue: String?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    val date: TmxEventListResponseBody.EventDate?,
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val eventId: String,
    val inviteId: String,
    val orderId: String?,
    val source: EventSource
) : Serializable
