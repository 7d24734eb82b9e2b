/*
 * Resets the owner in the sender repository and reports the outcome as a flow of Result. The io
 * member of PostExecutionThread is passed to the FlowUseCase constructor.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ResetOwnerTicketsUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<Unit, Unit>(postExecutionThread.io) {

    /**
     * The flow is cold, so each collection calls resetOwner again. Success is emitted only after
     * that call returns, so if it throws, nothing is emitted.
     */
    override fun execute(parameters: Unit): Flow<Result<Unit>> = flow {
        repository.resetOwner()
        emit(Result.Success(Unit))
    }
}
