/*
 * Maps assignees between the data entity and the cache model in both directions. Each nested
 * contact, ticket and assign operation goes through its own toCache or toData, and nulls are
 * carried through unchanged.
 */
@file:JvmName("AssigneeCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity

fun AssigneeEntity.toCache(): AssigneeCache =
    AssigneeCache(
        contact = contact?.toCache(),
        selectedTicket = selectedTicket.toCache(),
        status = when (status) {
            // This when has no else branch, so adding a status constant to either enum stops
            // compilation until it is mapped here.
            AssigneeEntity.Status.ACCEPTED -> AssigneeCache.Status.ACCEPTED
            AssigneeEntity.Status.PENDING -> AssigneeCache.Status.PENDING
        },
        dependantTickets = dependantTickets?.map { ticketEntity -> ticketEntity.toCache() },
        assignOperation = assignOperation?.toCache()
    )

fun AssigneeCache.toData(): AssigneeEntity =
    AssigneeEntity(
        contact = contact?.toData(),
        selectedTicket = selectedTicket.toData(),
        status = when (status) {
            AssigneeCache.Status.ACCEPTED -> AssigneeEntity.Status.ACCEPTED
            AssigneeCache.Status.PENDING -> AssigneeEntity.Status.PENDING
        },
        dependantTickets = dependantTickets?.map { ticketCache -> ticketCache.toData() },
        assignOperation = assignOperation?.toData()
    )
