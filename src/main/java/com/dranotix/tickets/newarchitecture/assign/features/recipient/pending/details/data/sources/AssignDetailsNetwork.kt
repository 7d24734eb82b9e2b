/*
 * Declares the remote calls the repository forwards to. One returns an assign's details as an
 * entity, and the other accepts the assign and returns nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity

interface AssignDetailsNetwork {
    suspend fun getAssignDetails(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): AssignDetailsEntity

    suspend fun acceptAssign(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    )
}
