/*
 * Accepts a pending assign: execute returns a cold flow that calls the repository's acceptAssign
 * with the three Params fields and then emits one Success carrying Unit, while
 * PostExecutionThread's io is handed to FlowUseCase.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AcceptAssign constructor(
    private val repository: AssignDetailsRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<AcceptAssign.Params, Unit>(postExecutionThread.io) {

    override fun execute(params: Params): Flow<Result<Unit>> = flow {

        repository.acceptAssign(params.isArchtics, params.eventId, params.assignId)

        // Reached only when acceptAssign returns normally; if it throws, the flow ends before any
        // Success is emitted.
        emit(Result.Success(Unit))
    }

    data class Params(
        val isArchtics: Boolean,
        val eventId: String,
        val assignId: String
    )
}
