/*
 * Turns accept-ticket results into InvitesState values published through
 * invitesBusManager.setState. The first overload handles the acceptTicket flow and publishes only
 * on Error, tagging it with the invite id from the AcceptInvite event. The second handles
 * SubscribeAcceptTicketResult, which carries its own invite id, and publishes a state for each of
 * its four cases.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicketResult
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents

internal suspend fun EventsViewModel.handleAcceptTicketResult(
    result: AcceptTicketResult,
    events: InvitesEvents
) {
    when (result) {
        AcceptTicketResult.Loading -> {
            // Nothing to do.
        }
        AcceptTicketResult.Success -> {
            // Nothing to do.
        }
        is AcceptTicketResult.Error -> {
            // Error carries only a message here, so the invite id is read from the triggering
            // event, which must be AcceptInvite or the cast throws.
            val errorType = InvitesState.ErrorInviteType.AcceptInvite(
                msg = result.errorMsg,
                inviteId = (events as InvitesEvents.AcceptInvite).inviteId
            )
            invitesBusManager.setState(InvitesState(inviteDetails = null, errorType = errorType))
        }
    }
}

internal suspend fun EventsViewModel.handleAcceptTicketResult(result: SubscribeAcceptTicketResult) {
    when (result) {
        is SubscribeAcceptTicketResult.Loading -> {
            // Each branch builds a new InvitesState, so every field not named takes its
            // constructor default.
            invitesBusManager.setState(
                InvitesState(
                    loadingType = InvitesState.LoadingType.AcceptInvite(result.inviteId),
                ),
            )
        }
        is SubscribeAcceptTicketResult.Success -> {
            invitesBusManager.setState(
                InvitesState(
                    inviteAccepted = result.inviteId,
                ),
            )
        }
        is SubscribeAcceptTicketResult.LoadingComplete -> {
            invitesBusManager.setState(
                InvitesState(
                    inviteDetails = null,
                    loadingType = InvitesState.LoadingType.LoadingCompleted(result.inviteId),
                ),
            )
        }
        is SubscribeAcceptTicketResult.Failed -> {
            invitesBusManager.setState(
                InvitesState(
                    inviteDetails = null,
                    errorType = InvitesState.ErrorInviteType.Failed(result.errorMsg),
                ),
            )
        }
    }
}
