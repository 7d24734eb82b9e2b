/*
 * Returns the repository's assignee list unchanged, through a suspend invoke operator so callers
 * call the instance directly.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class GetAssigneesUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke() = repository.getAssignees()
}
