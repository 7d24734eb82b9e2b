/*
 * Returns the repository's event unchanged through a suspend invoke operator, with no mapping or
 * caching in this class.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class GetEventUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke() = repository.getEvent()

}
