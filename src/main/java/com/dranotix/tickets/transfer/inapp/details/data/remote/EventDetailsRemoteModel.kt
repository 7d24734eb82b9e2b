package com.dranotix.tickets.transfer.inapp.details.data.remote

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.google.gson.annotations.SerializedName

/**
 * The invite's event as the server sends it, in the event list's field names. Gson fills it
 * reflectively, so any field may be missing.
 */
data class EventDetailsRemoteModel(
    @SerializedName("name")
    val name: String?,
    @SerializedName("event_image")
    val eventImage: TmxEventListResponseBody.EventImage?,
    @SerializedName("streaming_event")
    val streamingEvent: Boolean?,
    @SerializedName("ticket_count")
    val ticketCount: Int?,
    @SerializedName("count_transfer")
    val transferCount: Int?,
    @SerializedName("count_transfer-complete")
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    @SerializedName("count_resale")
    val resaleCount: Int?,
    @SerializedName("count_resale_sold")
    val resaleSoldCount: Int?,
    @SerializedName("event_date")
    val eventDate: TmxEventListResponseBody.EventDate?,
    @SerializedName("venue")
    val venue: TmxEventListResponseBody.Venue?,
    @SerializedName("tickets")
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?
)
