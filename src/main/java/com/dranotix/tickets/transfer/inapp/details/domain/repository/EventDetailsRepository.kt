/*
 * Declares a suspending lookup that builds EventDetails from an event id, an invite id and an
 * EventSource, so callers must run it inside a coroutine.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails

internal interface EventDetailsRepository {

    suspend fun getEventDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): EventDetails
}
