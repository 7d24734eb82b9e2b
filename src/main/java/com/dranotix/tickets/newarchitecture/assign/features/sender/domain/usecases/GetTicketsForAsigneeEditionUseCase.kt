/*
 * Passes the contact to the repository and returns the edit data it finds for that assignee, or
 * null when the repository returns none.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

internal class GetTicketsForAsigneeEditionUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(contact: Contact): EditStep3? =
            repository.getTicketsForAsigneeEditByContact(contact)
}
