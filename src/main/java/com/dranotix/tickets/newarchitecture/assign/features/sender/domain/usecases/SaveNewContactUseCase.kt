/*
 * Forwards a new contact to the sender repository's saveContact through a suspending invoke,
 * adding no checks and returning nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

internal class SaveNewContactUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(contact: Contact) {
        repository.saveContact(contact)
    }
}
