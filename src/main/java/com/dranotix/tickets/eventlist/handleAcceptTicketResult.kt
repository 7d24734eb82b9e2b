package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents

internal suspend fun EventsViewModel.handleAcceptTicketResult(
    result: AcceptTicketResult,
    events: InvitesEvents
) {
    when (result) {
        // Loading and Success publish nothing here; only a failure reaches the invites bus.
        AcceptTicketResult.Loading -> {
            // Nothing to do.
        }
        AcceptTicketResult.Success -> {
            // Nothing to do.
        }
        is AcceptTicketResult.Error -> {
            // The cast throws ClassCastException unless events is InvitesEvents.AcceptInvite;
            // acceptInvite always passes that type, so other callers must too.
            val errorType = InvitesState.ErrorInviteType.AcceptInvite(
                msg = result.errorMsg,
                inviteId = (events as InvitesEvents.AcceptInvite).inviteId
            )
            // Clears eventDetails so the error state does not also show a stale details view.
            invitesBusManager.setState(InvitesState(inviteDetails = null, errorType = errorType))
        }
    }
}
