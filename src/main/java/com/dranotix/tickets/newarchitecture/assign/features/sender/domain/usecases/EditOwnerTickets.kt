/*
 * Groups the full ticket list with an optional owner ticket, that owner's dependants and the
 * untaken tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

data class EditOwnerTickets(
    val allTickets: List<Ticket>,
    val ownerTicket: Ticket?,
    val ownerDependants: List<Ticket>?,
    val untakenTickets: List<Ticket>?
)
