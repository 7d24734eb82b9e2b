/*
 * Builds the data for editing the owner's tickets: all available tickets, with those that are
 * neither owner dependants nor untaken marked ineligible, together with the owner ticket,
 * dependants and untaken list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class GetTicketsForOwnerEdition(private val repository: AssignSenderRepository) {
    private suspend fun getUpdatedTickets(): List<Ticket> {
        val availableTickets = repository.getAvailableTickets()
        val untakenTickets = repository.getUntakenTickets()
        // A null dependant list counts as empty, so then only the untaken tickets stay eligible.
        val currentTickets = (repository.getOwnerDependants() ?: emptyList()) + untakenTickets
        val currentTicketsIds = currentTickets.map { it.id }.toSet()
        return availableTickets.map {
            // Matching tickets are kept as they are and the rest are copied with INELIGIBLE
            // status: for example, available A and B with current B gives A ineligible.
            if (currentTicketsIds.contains(it.id)) it else it.copy(status = Ticket.Status.INELIGIBLE)
        }
    }

    suspend operator fun invoke(): EditOwnerTickets =
            EditOwnerTickets(
                    getUpdatedTickets(),
                    repository.getOwnerTicket(),
                    repository.getOwnerDependants(),
                    repository.getUntakenTickets()
            )
}
