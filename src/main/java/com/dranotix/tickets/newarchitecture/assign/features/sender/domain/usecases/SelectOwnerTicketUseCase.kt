/*
 * Passes the chosen ticket to the sender repository's selectOwnerTicket through a suspending
 * invoke, adding no logic of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class SelectOwnerTicketUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(ticket: Ticket) {
        repository.selectOwnerTicket(ticket)
    }
}
