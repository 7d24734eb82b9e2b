/*
 * Maps a data-layer pending assign to the domain model, copying each field by name without
 * changes; JvmName fixes the Java facade class name.
 */
@file:JvmName("PendingAssignEntityKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

fun PendingAssignEntity.toDomain() = PendingAssign(
    eventId = eventId,
    eventTitle = eventTitle,
    imageUrl = imageUrl,
    time = time,
    venueName = venueName,
    city = city,
    assignId = assignId,
    ticketCount = ticketCount,
    source = source,
)
