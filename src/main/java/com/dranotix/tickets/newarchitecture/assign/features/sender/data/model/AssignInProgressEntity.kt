/*
 * Data-layer form of an assign in progress; every part is optional and defaults to null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class AssignInProgressEntity(
    val assignOperation: AssignOperationEntity? = null,
    val ownerTicket: TicketEntity? = null,
    val ownerDependantTickets: List<TicketEntity>? = null,
    val assignees: List<AssigneeEntity>? = null
)
