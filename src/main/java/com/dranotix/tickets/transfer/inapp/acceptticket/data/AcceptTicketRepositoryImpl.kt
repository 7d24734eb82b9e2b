package com.dranotix.tickets.transfer.inapp.acceptticket.data

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApi
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlinx.coroutines.flow.Flow

internal class AcceptTicketRepositoryImpl(
    private val remote: AcceptTicketApi,
    private val cache: InvitesCache
) : AcceptTicketRepository {

    override suspend fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): AcceptInviteResponse {
        // The invite is marked as in progress on the shared helper and in the cache before the
        // remote call, so subscribers see loading even if the call fails; a failed call puts the
        // cached invite back to idle.
        AcceptTicketHelper.setInviteBeingAccepted(inviteId)
        cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.LOADING)
        return try {
            remote.acceptTicket(inviteId, eventId, orderId, source)
        } catch (throwable: Throwable) {
            cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.IDLE)
            throw throwable
        }.also {
            // Archtics completes here. A host reply without a polling key and rate is accepted
            // already, so its cached invite is done here and the caller marks the helper; other
            // host invites still need polling, so their done state is set later by the poller.
            if (source == EventSource.ARCHTICS) {
                cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.DONE)
                AcceptTicketHelper.setInviteAcceptingDone(inviteId)
            } else if (source == EventSource.HOST && it.pollingKey.isEmpty() && it.pollingRate == 0L) {
                cache.updateAcceptedStatus(inviteId, InvitesDataModel.AcceptedStatus.DONE)
            }
        }
    }

    /**
     * Every subscriber shares the one helper stream, so updates for all invites arrive here, not
     * just the one passed to acceptTicket.
     */
    override suspend fun subscribe(): Flow<AcceptTicketHelperModel> =
        AcceptTicketHelper.inviteBeingAccepted
}
