/*
 * Maps the data model of an invite's event into the domain model.
 */
package com.dranotix.tickets.transfer.inapp.details.data.mapper

import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails

/**
 * A field-by-field copy with renames: mediaUrl becomes eventImageLink, venueName becomes
 * eventVenue, eventDateTimeUtc becomes date and isStreamingEvent becomes streamingEvent.
 * formattedEventDate is not carried over, so the domain keeps only the raw EventDate.
 */
internal fun EventDetailsDataModel.mapToDomain() = EventDetails(
    eventName = eventName,
    eventImageLink = mediaUrl,
    streamingEvent = isStreamingEvent,
    ticketCount = ticketCount,
    transferCount = transferCount,
    transferCompleteCount = transferCompleteCount,
    transferSentCount = transferSentCount,
    resaleCount = resaleCount,
    resaleSoldCount = resaleSoldCount,
    eventVenue = venueName,
    tickets = tickets,
    date = eventDateTimeUtc
)
