/*
 * Returns the event name and a transferred-ticket count for the cancellation message, or null when
 * the repository reports the given ticket as not accepted.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class GetTicketsCancelledMessageUseCase(private val repository: AssignSenderRepository) {
    data class CancelledTicketsMessage(
            val eventName: String,
            val ticketsTransferredCount: Int
    )

    suspend operator fun invoke(ticket: Ticket /* assignee ticket */): CancelledTicketsMessage? {
        if (!repository.isAssigneeTicketAccepted(ticket)) {
            return null
        }
        /**
         * Counts the passed ticket plus the first assignee's dependants: three dependants give 4,
         * and no assignees or null dependants give 1.
         */
        val ticketsTransferredCount = 1 + (repository.getAssignees()
            ?.firstOrNull()?.dependantTickets?.size ?: 0)
        val event = repository.getEvent()
        return CancelledTicketsMessage(event.name, ticketsTransferredCount)
    }
}
