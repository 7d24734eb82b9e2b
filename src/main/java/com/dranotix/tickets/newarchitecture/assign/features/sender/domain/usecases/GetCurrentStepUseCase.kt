/*
 * Picks the sender flow's current step from repository state, or returns OFF when reset is
 * requested.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper

internal class GetCurrentStepUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(reset: Boolean = false) = if (reset) Stepper.OFF else {
        // Assignees are checked before the owner ticket, so a null or empty assignee list falls
        // through to STEP_2 or STEP_1.
        when {
            repository.getAssignees()?.isNotEmpty() == true -> Stepper.STEP_3
            repository.getOwnerTicket() != null -> Stepper.STEP_2
            else -> Stepper.STEP_1
        }
    }
}
