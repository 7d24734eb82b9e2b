/*
 * Returns the owner's ticket from the repository unchanged; GetCurrentStepUseCase also reads it
 * when choosing STEP_2.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class GetOwnerTicketUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke() = repository.getOwnerTicket()

}
