/*
 * Answers true only when the repository has no assignees, treating a null assignee list the same
 * as an empty one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class CanDeleteOwnerTicketsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): Boolean = repository.getAssignees().isNullOrEmpty()
}
