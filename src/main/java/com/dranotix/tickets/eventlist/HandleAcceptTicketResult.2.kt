package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicketResult
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState

/**
 * Each result posts a fresh InvitesState holding only that result's fields.
 */
internal suspend fun EventsViewModel.handleAcceptTicketResult(result: SubscribeAcceptTicketResult) {
    when (result) {
        is SubscribeAcceptTicketResult.Loading -> {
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
            // Completion clears inviteDetails and records which invite finished, so the details
            // view closes.
            invitesBusManager.setState(
                InvitesState(
                    inviteDetails = null,
                    loadingType = InvitesState.LoadingType.LoadingCompleted(result.inviteId),
                ),
            )
        }
        is SubscribeAcceptTicketResult.Failed -> {
            // Failure also clears inviteDetails and carries the error message for display.
            invitesBusManager.setState(
                InvitesState(
                    inviteDetails = null,
                    errorType = InvitesState.ErrorInviteType.Failed(result.errorMsg),
                ),
            )
        }
    }
}
