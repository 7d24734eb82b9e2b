/*
 * Converts each invite-list result into an InvitesState for invitesBusManager. Loading and Error
 * publish the Invites loading type or an InvitesList error. Success and Ignore check the
 * LoadInvites event's isEventsEmpty flag to decide whether to report that there are no events and
 * no invites. Otherwise Success maps each Invite to an InviteItem row.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.InviteResult
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

internal suspend fun EventsViewModel.handleInviteResult(
    result: InviteResult,
    events: InvitesEvents
) {
    when (result) {
        InviteResult.Loading -> {
            invitesBusManager.setState(
                InvitesState(loadingType = InvitesState.LoadingType.Invites)
            )
        }
        is InviteResult.Success -> {
            // The cast runs only when data is empty, because && short-circuits. With no invites
            // but some events, the else branch publishes an empty invites list rather than the
            // empty-state flag.
            if (result.data.isEmpty() && (events as InvitesEvents.LoadInvites).isEventsEmpty) {
                invitesBusManager.setState(
                    InvitesState(noEventsAndNoInvites = true)
                )
            } else {
                val data = result.data.map { invite ->
                    InviteItem(
                        senderName = invite.senderName,
                        senderLastName = invite.senderLastName,
                        senderEmail = invite.senderEmail,
                        note = invite.note,
                        inviteId = invite.inviteId,
                        eventId = invite.eventId,
                        orderId = invite.orderId,
                        source = invite.source,
                        acceptingState = when (invite.acceptedStatus) {
                            Invite.AcceptedStatus.IDLE -> InviteItem.State.NORMAL
                            Invite.AcceptedStatus.LOADING -> InviteItem.State.ACCEPTING
                            Invite.AcceptedStatus.DONE -> InviteItem.State.ACCEPTED
                        }
                    )
                }
                invitesBusManager.setState(InvitesState(invites = data))
            }
        }
        is InviteResult.Error -> {
            val errorType = InvitesState.ErrorInviteType.InvitesList(result.errorMsg)
            invitesBusManager.setState(InvitesState(errorType = errorType))
        }
        // Ignore never publishes invites: it sets the empty-state flag when there are no events,
        // otherwise a default InvitesState. This cast always runs, so the event must be
        // LoadInvites.
        InviteResult.Ignore -> {
            invitesBusManager.setState(
                if ((events as InvitesEvents.LoadInvites).isEventsEmpty) {
                    InvitesState(noEventsAndNoInvites = true)
                } else {
                    InvitesState()
                }
            )
        }
    }
}
