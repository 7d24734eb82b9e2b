/*
 * Holds the event-details JSON payload for a pending assignment and turns it into the data-layer
 * AssignDetailsEntity. Gson fills the AssignDetailsResponse fields, matching snake_case keys
 * through @SerializedName and matching the unannotated fields (name, description, venue, tickets)
 * by their property names. The toData extension then builds the entity from eventId, name,
 * eventImage and tickets. The event description is not copied from the payload; the caller passes
 * a function that receives the whole response and returns the text. Each ticket becomes a
 * TicketEntity whose title joins its section, row and seat labels, so section 101, row B, seat 7
 * gives "Sec 101, Row B, Seat 7", and whose isDependant flag comes from the ticket's dependent
 * field.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.Venue
import com.google.gson.annotations.SerializedName

/**
 * Among the top-level fields, eventImage is the only one typed as nullable. toData reads
 * eventImage?.url, so an event without an image yields a null image in the entity rather than
 * throwing.
 */
data class AssignDetailsResponse(
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("host_event_id")
    val hostEventId: String,
    @SerializedName("unique_id")
    val uniqueId: String,
    @SerializedName("archtics_event_code")
    val archticsEventCode: String,
    val name: String,
    val description: String,
    @SerializedName("ticket_count")
    val ticketCount: Int,
    @SerializedName("event_type_name")
    val eventTypeName: String,
    @SerializedName("event_date")
    val eventDate: EventDate,
    @SerializedName("event_image")
    val eventImage: EventImage?,
    @SerializedName("event_url")
    val eventUrl: String,
    @SerializedName("event_color")
    val eventColor: String,
    val venue: Venue,
    @SerializedName("host_order_ids")
    val hostOrderIds: List<String>,
    @SerializedName("host_orders")
    val hostOrders: List<String>,
    @SerializedName("host_event")
    val hostEvent: Boolean,
    @SerializedName("past_event")
    val pastEvent: Boolean,
    @SerializedName("is_large")
    val isLarge: Boolean,
    @SerializedName("series_master")
    val seriesMaster: Boolean,
    @SerializedName("series_child")
    val seriesChild: Boolean,
    @SerializedName("orders_api")
    val ordersApi: Boolean,
    @SerializedName("child_event_ids")
    val childEventIds: List<String>,
    @SerializedName("ret_enabled")
    val retEnabled: Boolean,
    @SerializedName("f2f_exchange_enabled")
    val f2fExchangeEnabled: Boolean,
    @SerializedName("streaming_event")
    val streamingEvent: Boolean,
    @SerializedName("secure_entry")
    val secureEntry: Boolean,
    val tickets: List<Ticket>,
    @SerializedName("event_images")
    val eventImages: List<Any>,
    @SerializedName("related_event_ids")
    val relatedEventIds: List<String>,
    @SerializedName("sportxr_event")
    val sportxrEvent: Boolean,
    @SerializedName("microflex_event")
    val microflexEvent: Boolean,
    @SerializedName("third_party_resale")
    val thirdPartyResale: Boolean,
    @SerializedName("encoded_host_order_ids")
    val encodedHostOrderIds: List<String>,
    @SerializedName("use_tmtt")
    val useTmtt: Boolean,
    @SerializedName("change_status")
    val changeStatus: String
)

/**
 * Extension function to convert AssignDetailsResponse to AssignDetailsEntity.
 *
 * @param getEventDetailsDescription Function to generate description string from response
 * @return AssignDetailsEntity with all relevant data mapped
 */
fun AssignDetailsResponse.toData(
    getEventDetailsDescription: (AssignDetailsResponse) -> String
): AssignDetailsEntity = AssignDetailsEntity(
    eventId = this.eventId,
    eventTitle = this.name,
    eventDescription = getEventDetailsDescription(this),
    eventImage = this.eventImage?.url,
    tickets = this.tickets.map { ticket ->
        AssignDetailsEntity.TicketEntity(
            title = "Sec ${ticket.sectionLabel}, Row ${ticket.rowLabel}, Seat ${ticket.seatLabel}",
            isDependant = ticket.dependent
        )
    }
)
