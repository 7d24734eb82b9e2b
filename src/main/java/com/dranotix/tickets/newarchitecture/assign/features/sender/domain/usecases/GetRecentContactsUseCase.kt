/*
 * Limits the repository's recent contacts to the last three in list order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class GetRecentContactsUseCase(private val repository: AssignSenderRepository) {

    /**
     * With five contacts A to E, takeLast gives C, D, E; fewer than three are all kept, and null
     * stays null.
     */
    suspend operator fun invoke() = repository.getRecentContacts()?.takeLast(RECENT_CONTACTS_AMOUNT)

    private companion object {
        const val RECENT_CONTACTS_AMOUNT = 3
    }

}
