/*
 * Hands an AssignInProgress value unchanged to the sender repository's setAssignInProgress,
 * suspending until that call returns. It adds no checks and returns nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

internal class SetAssignInProgressUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(assignInProgress: AssignInProgress) {
        repository.setAssignInProgress(assignInProgress)
    }
}
