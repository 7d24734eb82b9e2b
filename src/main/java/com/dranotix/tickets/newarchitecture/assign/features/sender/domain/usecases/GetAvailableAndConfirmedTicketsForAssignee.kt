/*
 * Passes straight through to the repository's available-and-confirmed ticket query for an
 * assignee, returning its result as given.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class GetAvailableAndConfirmedTicketsForAssignee(private val repository: AssignSenderRepository) {

    suspend operator fun invoke() = repository.getAvailableAndConfirmedTicketsForAssignee()

}
