/*
 * Describes one assignee through a required selectedTicket, plus an optional contact, dependant
 * tickets and assign operation.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

internal data class Assignee(val contact: Contact? = null,
                             val selectedTicket: Ticket,
                             var status: Status = Status.PENDING,
                             val dependantTickets: List<Ticket>? = null,
                             val assignOperation: AssignOperation? = null){

    internal enum class Status{
        ACCEPTED,
        PENDING
    }
}
