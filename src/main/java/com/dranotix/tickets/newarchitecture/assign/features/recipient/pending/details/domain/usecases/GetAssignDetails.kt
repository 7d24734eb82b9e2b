/*
 * Loads an assign's details and reorders its tickets before emitting them: execute reads
 * AssignDetails from the repository, copies it with a sorted ticket list and emits one Success,
 * passing PostExecutionThread's io to FlowUseCase.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAssignDetails constructor(
    private val repository: AssignDetailsRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<GetAssignDetails.Params, AssignDetails>(postExecutionThread.io) {

    override fun execute(params: Params): Flow<Result<AssignDetails>> = flow {

        val assignDetails =
            repository.getAssignDetails(params.isArchtics, params.eventId, params.assignId)

        // Non-dependant tickets come first
        val sortedAssignDetails = assignDetails.copy(
            tickets = assignDetails.tickets.sortedByDescending { it.isDependant.not() }
        )

        // Emits the copy rather than the repository's object; sortedByDescending ranks true above
        // false and is stable, so tickets [A dependant, B, C dependant, D] go out as [B, D, A, C].
        emit(Result.Success(sortedAssignDetails))
    }

    data class Params(
        val isArchtics: Boolean,
        val eventId: String,
        val assignId: String
    )
}
