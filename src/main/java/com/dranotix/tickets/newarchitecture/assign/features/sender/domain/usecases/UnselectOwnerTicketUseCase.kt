/*
 * Takes no input and makes one call to the sender repository's unselectOwner, suspending until it
 * returns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class UnselectOwnerTicketUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke() {
        repository.unselectOwner()
    }
}
