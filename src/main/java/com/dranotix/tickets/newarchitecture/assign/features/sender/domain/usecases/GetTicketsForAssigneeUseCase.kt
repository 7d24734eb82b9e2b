/*
 * Returns the repository's ticket list for the assignee as is, so any ordering or filtering comes
 * from the repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class GetTicketsForAssigneeUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> = repository.getTicketsForAssignee()
}
