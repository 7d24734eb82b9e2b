package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssignOperationCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache

/**
 * The assign being built: the owner's own assign and ticket, the owner's dependants' tickets, and
 * the assignees confirmed so far.
 */
data class AssignData(
    val assignOperationCache: AssignOperationCache? = null,
    val ownerTicket: TicketCache? = null,
    val ownerDependantTickets: List<TicketCache>? = null,
    val assignees: List<AssigneeCache>? = null
)
