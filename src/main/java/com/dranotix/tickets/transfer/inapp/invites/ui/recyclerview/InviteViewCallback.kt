package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

/**
 * Callback interface to respond to events within an invite card.
 */
interface InviteViewCallback {

    /**
     *  Called when an invite's details view is clicked
     */
    val onDetails: (InviteItem) -> Unit

    /**
     *  Called when an invite is chosen to be accepted
     */
    val onAccept: (InviteItem) -> Unit
}
