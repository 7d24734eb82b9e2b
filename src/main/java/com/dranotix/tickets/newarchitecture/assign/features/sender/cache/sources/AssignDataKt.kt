/*
 * Maps a data-layer assign in progress to its cache form.
 */
@file:JvmName("AssignDataKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity

/**
 * Each part maps on its own: a null part stays null, lists map item by item in order, and an empty
 * list stays empty.
 */
fun AssignInProgressEntity.toCache(): AssignData = AssignData(
    assignOperationCache = assignOperation?.toCache(),
    ownerTicket = ownerTicket?.toCache(),
    ownerDependantTickets = ownerDependantTickets?.map { it.toCache() },
    assignees = assignees?.map { it.toCache() }
)
