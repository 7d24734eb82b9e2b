/*
 * Adapts the Retrofit service to the AssignDetailsNetwork source: fetching maps the response to an
 * entity through toData with the injected description function, while accepting only checks the
 * returned status code.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources.AssignDetailsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.toData

class AssignDetailsNetworkImpl(
    private val service: AssignDetailsService,
    private val getEventDetailsDescription: (AssignDetailsResponse) -> String,
) : AssignDetailsNetwork {

    companion object {
        private const val HTTP_ERROR_CODE_400 = 400
    }

    override suspend fun getAssignDetails(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): AssignDetailsEntity {
        return service.getAssignDetails(isArchtics, eventId, assignId).toData(getEventDetailsDescription)
    }

    override suspend fun acceptAssign(isArchtics: Boolean, eventId: String, assignId: String) {
        // The service declares assignId before eventId, so the arguments are passed in that order
        // rather than this method's.
        val response = service.acceptAssign(isArchtics, assignId, eventId)
        // Any status of 400 or above becomes AcceptAssignServiceError, so 404 or 500 throws while
        // 204 returns normally.
        if (response.code() >= HTTP_ERROR_CODE_400) {
            throw AcceptAssignServiceError()
        }
    }
}
