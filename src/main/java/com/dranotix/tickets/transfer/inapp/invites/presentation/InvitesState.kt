/*
 * As a data class, an update compares by value and can be derived from another with copy. The
 * nested sealed classes let a when over loading or error cover every case without an else branch.
 */
package com.dranotix.tickets.transfer.inapp.invites.presentation

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/**
 * One update of the invites shown on the event list, posted through the InvitesBusManager. Each
 * update carries only the fields of its own result; the rest keep their defaults.
 */
data class InvitesState(
    val invites: List<InviteItem>? = null,
    val inviteDetails: EventDetailUIModel? = null,
    val inviteAccepted: String? = null,
    val inviteToDismiss: String? = null,
    val loadingType: LoadingType = LoadingType.Idle,
    val errorType: ErrorInviteType = ErrorInviteType.None,
    val loadEvents: Boolean = false,
    val loadInvites: Boolean = false,
    val noEventsAndNoInvites: Boolean = false
) {

    /**
     * AcceptInvite and LoadingCompleted each name one invite by id; Idle, Invites and
     * InviteDetails are data-free singletons, compared by identity.
     */
    sealed class LoadingType {
        object Idle : LoadingType()
        object Invites : LoadingType()
        object InviteDetails : LoadingType()
        data class AcceptInvite(val inviteId: String) : LoadingType()
        data class LoadingCompleted(val inviteId: String) : LoadingType()
    }

    /**
     * Every failure case carries the message to show; AcceptInvite adds the invite id, so an
     * accept error can be tied to one invite.
     */
    sealed class ErrorInviteType {
        object None : ErrorInviteType()
        data class AcceptInvite(val msg: String, val inviteId: String) : ErrorInviteType()
        data class Failed(val msg: String) : ErrorInviteType()
        data class InviteDetails(val msg: String) : ErrorInviteType()
        data class InvitesList(val msg: String) : ErrorInviteType()
    }
}
