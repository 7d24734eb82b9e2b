/*
 * Wraps the repository's invite load in a flow that first emits Loading, then either the invites
 * or an error.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetInvites(private val repository: InvitesRepository) {

    suspend operator fun invoke(forceRefresh: Boolean): Flow<InviteResult> = flow {
        emit(InviteResult.Loading)
        try {
            emit(InviteResult.Success(repository.getInvites(forceRefresh)))
        } catch (throwable: Throwable) {
            HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(
                throwable.cause.hashCode().toDouble(),
                throwable.localizedMessage
            ))
            emit(InviteResult.Error("$throwable"))
        }
    }
}
