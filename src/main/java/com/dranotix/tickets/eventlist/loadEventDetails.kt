/*
 * Fetches details for a ViewInviteDetails event and passes each result, with the event, to
 * handleEventDetailsResult, cancelling handling superseded by a newer result.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EventsViewModel.loadEventDetails(events: InvitesEvents) {
    val eventParams = (events as InvitesEvents.ViewInviteDetails)
    interactors.getEventDetails(
        eventParams.eventId,
        eventParams.inviteId,
        eventParams.source
    ).collectLatest { result ->
        handleEventDetailsResult(result, events)
    }
}
