/*
 * Passes the chosen contact to the sender repository's selectContact through a suspending invoke,
 * with no checks or return value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

internal class SelectContactUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(contact: Contact) {
        repository.selectContact(contact)
    }
}
