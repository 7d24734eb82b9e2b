/*
 * Returns the repository's ticket list for the owner's dependants as is, with no filtering or
 * ordering added here.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class GetTicketsForOwnerDependantsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> = repository.getTicketsForOwnerDependants()
}
