/*
 * Converts the parsed remote event model into the data model. Counts and the ticket list are
 * copied as they are, and the image URL and venue name come from nested objects when present. The
 * event date is both formatted with the Context and kept raw as eventDateTimeUtc.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemoteModel
import com.dranotix.tickets.util.DateUtil

fun EventDetailsRemoteModel.mapToData(context : Context) = EventDetailsDataModel(
    eventName = name,
    mediaUrl = eventImage?.eventImageUrl,
    isStreamingEvent = streamingEvent,
    ticketCount = ticketCount,
    transferCount = transferCount,
    transferCompleteCount = transferCompleteCount,
    transferSentCount = transferSentCount,
    resaleCount = resaleCount,
    resaleSoldCount = resaleSoldCount,
    formattedEventDate = DateUtil.getFormattedDate(context, eventDate),
    venueName = venue?.venueName,
    tickets = tickets,
    eventDateTimeUtc = eventDate
)
