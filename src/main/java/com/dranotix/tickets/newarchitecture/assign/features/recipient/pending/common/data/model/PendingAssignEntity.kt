package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model

/**
 * Data-layer record; all fields are plain values, with no parsing of time or ticketCount here.
 */
data class PendingAssignEntity(
    val eventId: String,
    val assignId: String,
    val ticketCount: Int,
    val eventTitle: String,
    val imageUrl: String,
    val time: String,
    val venueName: String,
    val city: String,
    val source: String
)
