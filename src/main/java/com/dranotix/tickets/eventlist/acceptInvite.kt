/*
 * Accepts an invite through interactors.acceptTicket using the ids and source from the
 * AcceptInvite event, and passes each result to handleAcceptTicketResult, cancelling any handling
 * still running once a newer result arrives.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EventsViewModel.acceptInvite(events: InvitesEvents) {
    // Callers must pass an AcceptInvite; any other InvitesEvents subtype makes this cast throw.
    val eventInviteAcceptedParams = (events as InvitesEvents.AcceptInvite)
    interactors.acceptTicket(
        inviteId = eventInviteAcceptedParams.inviteId,
        eventId = eventInviteAcceptedParams.eventId,
        orderId = eventInviteAcceptedParams.orderId,
        source = eventInviteAcceptedParams.source
    ).collectLatest { result ->
        handleAcceptTicketResult(result, events)
    }
}
