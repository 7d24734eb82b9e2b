package com.dranotix.tickets.transfer.inapp.details.data.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * The invite's event after the remote mapping: image and venue flattened to their url and name,
 * the date kept both formatted and as sent.
 */
data class EventDetailsDataModel(
    val eventName: String?,
    val mediaUrl: String?,
    val isStreamingEvent: Boolean?,
    val ticketCount: Int?,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    val formattedEventDate: String?,
    val venueName: String?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    val eventDateTimeUtc: TmxEventListResponseBody.EventDate?
)
