package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model

/**
 * Network-layer shape of an assignment; eventImage may be null, every other field is required.
 */
data class AssignDetailsEntity(
    val eventId: String,
    val eventTitle: String,
    val eventDescription: String,
    val eventImage: String?,
    val tickets: List<TicketEntity>
) {
    data class TicketEntity(
        val title: String,
        val isDependant: Boolean
    )
}
