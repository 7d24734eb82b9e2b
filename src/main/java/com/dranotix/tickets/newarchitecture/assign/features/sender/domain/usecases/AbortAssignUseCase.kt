/*
 * Wraps the repository's abortAssign call as a use case object that callers invoke directly, like
 * a function.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/**
 * Rollback all changes applied during assign process.
 */
internal class AbortAssignUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.abortAssign()
}
