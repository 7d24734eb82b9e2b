/*
 * Models a pending assignment as received from the network and maps it to the data-layer entity.
 * Gson fills the response, then toData flattens the nested event, image, date and venue fields
 * into one PendingAssignEntity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

import com.google.gson.annotations.SerializedName

data class PendingAssignResponse(
    val event: Event,
    @SerializedName("assign_id") val assignId: String,
    val expirationDatetime: String,
    val status: String,
    val sender: Sender,
    val ticketCount: Int,
    val ticketSource: String
)

/**
 * A null image URL becomes an empty string, and a null time override becomes "-". Sender, status
 * and expiration are not copied over.
 */
fun PendingAssignResponse.toData() = PendingAssignEntity(
        eventId = event.eventId,
        assignId = assignId,
        ticketCount = ticketCount,
        eventTitle = event.name,
        imageUrl = event.eventImage.url ?: "",
        time = event.eventDate.timeOverrideText ?: "-",
        venueName = event.venue.name,
        city = event.venue.address.city,
        source = ticketSource
)
