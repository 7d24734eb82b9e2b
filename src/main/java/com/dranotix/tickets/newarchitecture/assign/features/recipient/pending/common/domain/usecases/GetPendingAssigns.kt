/*
 * Wraps one repository read in a cold flow and hands postExecutionThread.io to the FlowUseCase
 * base. Each collection calls the repository once and emits a single Success.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPendingAssigns(
    private val repository: PendingAssignsRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<Boolean, List<PendingAssign>>(postExecutionThread.io) {

    override fun execute(forceUpdate: Boolean): Flow<Result.Success<List<PendingAssign>>> {
        return flow {
            // This runs only when the flow is collected. A repository exception is not wrapped as
            // a Result here and propagates out of the flow.
            val data = repository.getPendingAssigns(forceUpdate)
            emit(Result.Success(data))
        }
    }
}
