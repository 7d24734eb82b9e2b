/*
 * Data-layer assignee: contact, chosen ticket, dependants' tickets and server operation, with a
 * mutable status that starts at PENDING.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class AssigneeEntity(
    val contact: ContactEntity? = null,
    val selectedTicket: TicketEntity,
    var status: Status = Status.PENDING,
    val dependantTickets: List<TicketEntity>? = null,
    val assignOperation: AssignOperationEntity? = null
) {
    enum class Status {
        ACCEPTED,
        PENDING
    }
}
