/*
 * Broadcasts the acceptance progress of each invite as a stream of AcceptTicketHelperModel events
 * keyed by invite id. Callers emit states through the suspend setters, and observers collect
 * inviteBeingAccepted, which is a read-only view of the same flow.
 */
package com.dranotix.tickets.transfer.inapp.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal object AcceptTicketHelper {
    /**
     * The last five events are replayed to new collectors, so a late subscriber still sees recent
     * states. With no extra buffer, emit suspends only while a collector lags more than five
     * events behind.
     */
    private val _inviteBeingAccepted = MutableSharedFlow<AcceptTicketHelperModel>(replay = 5)
    val inviteBeingAccepted = _inviteBeingAccepted.asSharedFlow()

    /**
     * DONE is a state of its own, separate from LOADING_COMPLETE.
     */
    suspend fun setInviteAcceptingDone(inviteId: String) {
        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                loadingType = AcceptTicketHelperModel.LoadingType.DONE,
                inviteId = inviteId
            )
        )
    }

    suspend fun setInviteBeingAccepted(inviteId: String) {
        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                loadingType = AcceptTicketHelperModel.LoadingType.LOADING,
                inviteId = inviteId
            )
        )
    }

    /**
     * A failure emits two events in order: LOADING_COMPLETE first, then FAILED. Collectors
     * therefore see loading end before the failure. Both events take slots in the replay buffer.
     */
    suspend fun setInviteFailed(inviteId: String) {
        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                loadingType = AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE,
                inviteId = inviteId
            )
        )

        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                loadingType = AcceptTicketHelperModel.LoadingType.FAILED,
                inviteId = inviteId
            )
        )
    }

    suspend fun setInviteLoadingComplete(inviteId: String) {
        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                loadingType = AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE,
                inviteId = inviteId
            )
        )
    }



}
