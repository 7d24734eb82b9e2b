/*
 * Takes no input and makes one call to the sender repository's unselectAssigneeTicket, suspending
 * until that call returns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class UnselectAssigneeTicketUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke() {
        repository.unselectAssigneeTicket()
    }
}
