/*
 * Fetches one event's details from the remote source after a fixed pause, then converts the result
 * to the domain EventDetails model.
 */
package com.dranotix.tickets.transfer.inapp.details.data.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.mapper.mapToDomain
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import kotlinx.coroutines.delay

internal class EventDetailsRepositoryImpl(
    private val remote: EventDetailsRemote
) : EventDetailsRepository {

    override suspend fun getEventDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): EventDetails {
        // Suspends for 300 ms before every fetch, so each call takes at least that long, and
        // cancelling the coroutine during the pause skips the network request.
        delay(300)
        val item = remote.fetchEventDetails(eventId, inviteId, source)
        return item.mapToDomain()
    }
}
