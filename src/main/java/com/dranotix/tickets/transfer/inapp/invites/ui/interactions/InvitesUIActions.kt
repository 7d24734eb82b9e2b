/*
 * Some calls act on the whole list, such as its loaders, its errors and the empty screen; others
 * act on a single invite named by its id.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.interactions

import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/**
 * What the invites screen shows for each invites state: the list, loaders, errors and one invite's
 * accepting state.
 */
internal interface InvitesUIActions {
    fun hideLoadingForFetchingInvites()
    /**
     * Receives the rows as one whole list of InviteItem, not as single changes.
     */
    fun loadInvites(invites: List<InviteItem>)
    fun showErrorForAcceptingInvite(errorMsg: String)
    fun showErrorForFetchingDetails(errorMsg: String)
    fun showErrorForFetchingInvites(errorMsg: String)
    fun showLoadingForDetails()
    fun showLoadingForFetchingInvites()
    fun showLoadingForInvite(inviteId: String)
    fun showNoEventsAndNoInvitesScreen()
    fun showNormalState(inviteId: String)
    fun showTransferCompleteBannerForInvite(inviteId: String)
    fun dismissInvite(inviteId: String)
}
