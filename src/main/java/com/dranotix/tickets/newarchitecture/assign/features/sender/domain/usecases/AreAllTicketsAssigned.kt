/*
 * Reports whether the assign process has no untaken tickets left; an empty untaken list from the
 * repository means true.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class AreAllTicketsAssigned(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): Boolean =
        repository.getUntakenTickets().isEmpty()
}
