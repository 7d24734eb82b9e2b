/*
 * Joins the domain event details with the tapped invite's own data to build the screen model.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.mapper

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

/**
 * Event fields come from the receiver and the rest from the arguments; the transfer and resale
 * counts of EventDetails are not carried over. eventId, inviteId and source are non-null, so the
 * caller must have them before mapping.
 */
internal fun EventDetails.mapToUI(
    senderName: String?,
    senderLastName: String?,
    senderEmail: String?,
    note: String?,
    eventId: String,
    inviteId: String,
    orderId: String?,
    source: EventSource
) = EventDetailUIModel(
    eventName = eventName,
    eventImageLink = eventImageLink,
    streamingEvent = streamingEvent,
    ticketCount = ticketCount,
    eventVenue = eventVenue,
    tickets = tickets,
    date = date,
    senderName = senderName,
    senderLastName = senderLastName,
    senderEmail = senderEmail,
    note = note,
    eventId = eventId,
    inviteId = inviteId,
    orderId = orderId,
    source = source
)
