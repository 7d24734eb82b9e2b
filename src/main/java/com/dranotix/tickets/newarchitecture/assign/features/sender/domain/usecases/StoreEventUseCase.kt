/*
 * Stores an event through the sender repository after removing tickets whose id repeats.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

internal class StoreEventUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(event: Event) {
        // distinctBy keeps the first ticket for each id in the original order, so ids 4, 7, 4
        // become 4, 7. The copy leaves the caller's event unchanged.
        val eventWithoutDuplicatedTickets = event.copy(
            tickets = event.tickets.distinctBy {
                it.id
            }.toMutableList()
        )
        repository.storeEvent(eventWithoutDuplicatedTickets)
    }
}
