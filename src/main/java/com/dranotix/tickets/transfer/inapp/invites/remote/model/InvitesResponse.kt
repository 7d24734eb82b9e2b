/*
 * Describes the JSON shape of one invite for Gson, with nested event and sender objects, where
 * SerializedName ties each JSON key to a property.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.model

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource

/**
 * Gson fills properties by reflection, so a key missing from the JSON leaves even a non-null
 * property holding null.
 */
internal data class InvitesResponse(
    @SerializedName("creationDatetime")
    val creationDatetime: String,
    @SerializedName("events")
    val events: List<EventResponse>,
    @SerializedName("expirationDatetime")
    val expirationDatetime: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("note")
    val note: String,
    @SerializedName("senders")
    val sender: SenderResponse,
    @SerializedName("status")
    val status: String,
    @SerializedName("source")
    val source: EventSource,
    @SerializedName("orderId")
    val orderId: String?
) {
    internal data class EventResponse(
        @SerializedName("_id")
        val id: String,
        @SerializedName("hostEventId")
        val hostEventId: String
    )

    internal data class SenderResponse(
        @SerializedName("email")
        val email: String?,
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("lastName")
        val lastName: String?,
        @SerializedName("memberType")
        val memberType: String
    )
}
