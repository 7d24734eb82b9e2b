/*
 * Converts events between entity and cache, mapping each ticket with its own converter into a new
 * list, so the result's ticket list is separate from the source's.
 */
@file:JvmName("EventCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity

fun EventEntity.toCache(): EventCache =
    EventCache(
        id,
        name,
        tickets.map { ticketEntity -> ticketEntity.toCache() }.toMutableList()
    )

fun EventCache.toData(): EventEntity =
    EventEntity(
        id,
        name,
        tickets.map { ticketCache -> ticketCache.toData() }.toMutableList()
    )
