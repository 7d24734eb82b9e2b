/*
 * Domain model of one pending assign returned by the repository; every field is non-null, and time
 * stays as raw text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model

data class PendingAssign(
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
