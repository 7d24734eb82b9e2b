/*
 * Hands back the repository's tickets for the assignee's dependants unchanged, adding no filtering
 * or ordering of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class GetTicketsForAssigneeDependants(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): List<Ticket> = repository.getTicketsForAssigneeDependants()
}
