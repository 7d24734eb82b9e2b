/*
 * Decides whether the transfer flow may start from step 3. It uses all available tickets for
 * eligibility and the untaken ones to choose between ENABLED and WARNING.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class CanLaunchTransferFlowFromStep3UseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(): TransferStatus {
        // Order matters: an empty available list also satisfies all, giving NOT_AVAILABLE before
        // untaken tickets are checked.
        return when {
            (repository.getAvailableTickets().all { it.transferStatus == Ticket.Status.INELIGIBLE }) -> TransferStatus.NOT_AVAILABLE
            // Otherwise WARNING means some ticket is eligible but no untaken ticket is AVAILABLE.
            repository.getUntakenTickets().any { it.transferStatus == Ticket.Status.AVAILABLE } -> TransferStatus.ENABLED
            else -> TransferStatus.WARNING
        }
    }

    enum class TransferStatus {
        ENABLED, NOT_AVAILABLE, WARNING
    }
}
