/*
 * Applies invite presentation changes to the event-list view: it toggles the invites progress bar,
 * hands new invite lists to the view, shows short toasts on failures and moves single invite cards
 * between states. Per-invite methods look the invite up by id, set its acceptingState on that
 * object in place, then ask the adapter to redraw it, so the card shows whichever state was set
 * last. Loading is hidden before a list is swapped in, a fetch error is shown or the empty screen
 * is reported.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.interactions

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

internal class InvitesUIActionsImpl(private val fragment: TmxEventListView) : InvitesUIActions {

    override fun hideLoadingForFetchingInvites() {
        // When the fragment has no view or the layout lacks the loader, the safe calls make this
        // do nothing; the show method below behaves the same way.
        fragment.view?.findViewById<ProgressBar>(R.id.tickets_invites_loader)?.apply {
            visibility = View.GONE
        }
    }

    override fun loadInvites(invites: List<InviteItem>) {
        hideLoadingForFetchingInvites()
        fragment.swapInvitesList(invites)
    }

    override fun showErrorForAcceptingInvite(errorMsg: String) {
        Toast.makeText(fragment.context, R.string.accept_invite_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorForFetchingDetails(errorMsg: String) {
        Toast.makeText(fragment.context, R.string.fetch_invite_details_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorForFetchingInvites(errorMsg: String) {
        hideLoadingForFetchingInvites()
        Toast.makeText(fragment.context, R.string.fetch_invites_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun showLoadingForDetails() {
    }

    override fun showLoadingForFetchingInvites() {
        fragment.view?.findViewById<ProgressBar>(R.id.tickets_invites_loader)?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * An id with no matching invite makes the lookup return null and the call do nothing; the
     * adapter redraw has to follow the in-place state change, or the card keeps showing its old
     * state.
     */
    override fun showLoadingForInvite(inviteId: String) {
        val invite = fragment.getInviteAtPosition(inviteId)
        if (invite != null) {
            invite.acceptingState = InviteItem.State.ACCEPTING
            fragment.adapter.updateInviteStatus(invite)
        }
    }

    override fun showNoEventsAndNoInvitesScreen() {
        hideLoadingForFetchingInvites()
        // The empty screen goes through the view's error reporting after the spinner is hidden, so
        // the loader does not stay visible over it.
        fragment.reportError(true, -1, null)
    }

    override fun showNormalState(inviteId: String) {
        val invite = fragment.getInviteAtPosition(inviteId)
        if (invite != null) {
            invite.acceptingState = InviteItem.State.NORMAL
            fragment.adapter.updateInviteStatus(invite)
        }
    }

    override fun showTransferCompleteBannerForInvite(inviteId: String) {
        val invite = fragment.getInviteAtPosition(inviteId)
        if (invite != null) {
            invite.acceptingState = InviteItem.State.ACCEPTED
            fragment.adapter.updateInviteStatus(invite)
        }
    }

    override fun dismissInvite(inviteId: String) {
        val invite = fragment.getInviteAtPosition(inviteId)
        // Removal uses the same id lookup, so dismissing an unknown or already removed invite is
        // ignored.
        if (invite != null) fragment.adapter.removeInvite(invite)
    }
}
