/*
 * Deletes a ticket's assignee through the repository and reports completion as a cold flow.
 * Nothing runs until the flow is collected. Result.Success is emitted only after deleteAssignee
 * returns, so a throw from it means no success is emitted.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DeleteAssigneeUseCase constructor(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<Ticket, Unit>(postExecutionThread.io) {
    override fun execute(assigneeTicket: Ticket): Flow<Result<Unit>> {
        return flow {
            repository.deleteAssignee(assigneeTicket)
            // Unit carries no data; the emitted success only signals that the deletion call
            // finished.
            emit(Result.Success(Unit))
        }
    }
}
