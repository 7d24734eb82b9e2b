/*
 * Removes an invite and tells the invites bus which one was dismissed, then asks the bus to reload
 * invites when allowed; the two states are always published in that order.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents

internal suspend fun EventsViewModel.dismissInvite(it: InvitesEvents) {
    // Callers must pass a DismissInvite, because any other event makes this cast throw.
    interactors.removeInvite((it as InvitesEvents.DismissInvite).id)
    invitesBusManager.setState(
        InvitesState(
            inviteToDismiss = (it as InvitesEvents.DismissInvite).id,
        ),
    )

    val areInvitesBeingAccepted = interactors.areInvitesBeingAccepted()

    // The reload is skipped while invites are being accepted or when transfer is disabled.
    if (!areInvitesBeingAccepted && configManager.isTransferEnabled()) {
        invitesBusManager.setState(
            InvitesState(
                loadInvites = true,
            ),
        )
    }
}
