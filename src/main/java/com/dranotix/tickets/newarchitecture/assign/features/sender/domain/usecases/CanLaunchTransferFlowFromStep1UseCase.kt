/*
 * Decides whether the transfer flow may start from step 1. It checks ticket eligibility first,
 * then existing dependants and assignees, to pick ENABLED, WARNING or NOT_AVAILABLE.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class CanLaunchTransferFlowFromStep1UseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): TransferStatus {
        val allTickets = repository.getAvailableTickets()
        // True when every ticket is INELIGIBLE, and also when the list is empty, so having no
        // tickets at all gives NOT_AVAILABLE.
        if (allTickets.none { it.transferStatus != Ticket.Status.INELIGIBLE }) {
            return TransferStatus.NOT_AVAILABLE
        }
        return when {
            // Dependants are checked before assignees, so any dependant yields WARNING even when
            // there are no assignees.
            !repository.getOwnerDependants().isNullOrEmpty() -> TransferStatus.WARNING
            else -> {
                when {
                    repository.getAssignees().isNullOrEmpty() -> TransferStatus.ENABLED
                    else -> TransferStatus.WARNING
                }
            }
        }
    }

    enum class TransferStatus {
        ENABLED, NOT_AVAILABLE, WARNING
    }
}
