/*
 * Converts between the entity and the cache model field by field, passing arguments by position,
 * so both constructors must keep the same parameter order. The JvmName sets the class name seen
 * from Java.
 */
@file:JvmName("PendingAssignCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

fun PendingAssignEntity.toCache(): PendingAssignCache {
    return PendingAssignCache(
        eventId,
        assignId,
        ticketCount,
        eventTitle,
        imageUrl,
        time,
        venueName,
        city,
        source,
    )
}

fun PendingAssignCache.toData(): PendingAssignEntity {
    return PendingAssignEntity(
        eventId,
        assignId,
        ticketCount,
        eventTitle,
        imageUrl,
        time,
        venueName,
        city,
        source,
    )
}
