/*
 * Implements the domain repository by forwarding isArchtics, eventId and assignId unchanged to the
 * network source. Fetched details are converted to the domain model, and the caller's assignId is
 * attached because the network entity does not carry one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources.AssignDetailsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

class AssignDetailsRepositoryImpl(
    private val network: AssignDetailsNetwork,
) : AssignDetailsRepository {

    override suspend fun getAssignDetails(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): AssignDetails {
        return network.getAssignDetails(
            isArchtics,
            eventId,
            assignId
        ).toDomain(assignId)
    }

    override suspend fun acceptAssign(isArchtics: Boolean, eventId: String, assignId: String) {
        // Returns once the network call completes, and any exception it throws reaches the caller.
        // Nothing is cached, and the details are not fetched again here.
        network.acceptAssign(
            isArchtics,
            eventId,
            assignId
        )
    }
}
