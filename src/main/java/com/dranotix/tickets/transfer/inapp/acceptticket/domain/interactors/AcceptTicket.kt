/*
 * Runs one invite acceptance as a cold flow: it emits Loading, calls the repository, then chooses
 * by event source whether to emit Success, hand off to the polling view model, or stop with no
 * further result. Any failure is sent to the shared error handler, ends the helper's loading state
 * and is emitted as Error.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AcceptTicket(
    private val repository: AcceptTicketRepository,
    private val pollingModel: AcceptTransferPollingViewModel,
) {
    operator fun invoke(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): Flow<AcceptTicketResult> = flow {
        // This is emitted before the repository call, so a collector sees Loading first even when
        // the call throws.
        emit(AcceptTicketResult.Loading)
        try {
            val response = repository.acceptTicket(inviteId, eventId, orderId, source)
            when (source) {
                EventSource.HOST -> {
                    // Without a polling key and rate the invite is already accepted
                    if (response.pollingKey.isEmpty() && response.pollingRate == 0L) {
                        // For this case the repository only marks the cached invite done, so the
                        // helper is marked here.
                        AcceptTicketHelper.setInviteAcceptingDone(inviteId)
                        emit(AcceptTicketResult.Success)
                    } else {
                        // No result follows Loading on this branch; the polling view model carries
                        // the invite from here.
                        pollingModel.startPolling(
                            response.pollingKey,
                            response.pollingRate,
                            inviteId,
                            source
                        )
                    }
                }

                // The repository has already marked Archtics invites done in the cache and on the
                // helper.
                EventSource.ARCHTICS -> emit(AcceptTicketResult.Success)
                // These sources emit nothing after Loading.
                EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY -> Unit
                EventSource.MICROFLEX -> Unit
                EventSource.SPORTXR -> Unit
            }
        } catch (throwable: Throwable) {
            // The error code is the hash of the cause, which Kotlin gives as 0 when the cause is
            // null.
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    throwable.cause.hashCode().toDouble(),
                    throwable.localizedMessage
                )
            )
            // Clears the helper's loading state for this invite so subscribers stop showing
            // progress.
            AcceptTicketHelper.setInviteLoadingComplete(inviteId)
            emit(AcceptTicketResult.Error(throwable.toString(), inviteId))
        }
    }
}
