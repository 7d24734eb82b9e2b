/*
 * Converts tickets between the data entity and the cache model, keeping every field.
 */
@file:JvmName("TicketCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

/**
 * Statuses map by enum name, so valueOf throws IllegalArgumentException if a name exists in one
 * Status enum but not the other.
 */
fun TicketEntity.toCache(): TicketCache =
    TicketCache(id, title, TicketCache.Status.valueOf(transferStatus.name), TicketCache.Status.valueOf(status.name), isScanned, isArchtics())

/**
 * The reverse mapping, with the same by-name rule for both statuses.
 */
fun TicketCache.toData(): TicketEntity =
    TicketEntity(id, title, TicketEntity.Status.valueOf(transferStatus.name), TicketEntity.Status.valueOf(status.name), isScanned, isArchtics)
