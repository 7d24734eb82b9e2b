/*
 * Bundles all tickets with a required assignee ticket and optional lists of selected dependants
 * and untaken tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

data class EditStep3(
    val allTickets: List<Ticket>,
    val assigneeTicket: Ticket,
    val selectedDependants: List<Ticket>?,
    val untakenTickets: List<Ticket>?
)
