/*
 * Confirms the selected tickets for an assignee as a Flow of Result. It refuses with
 * ExistingAssigneeError when the repository reports that an assignee was already selected.
 * FlowUseCase is given the io value of PostExecutionThread.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ConfirmAssigneeUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<List<Ticket>, Unit>(postExecutionThread.io) {

    override fun execute(params: List<Ticket>): Flow<Result<Unit>> = flow {
        // The guard runs before confirmAssignee, so the repository is never updated on this path
        // and the flow ends after the single error.
        if (!repository.hasAssigneeNeverBeenSelected()) {
            emit(Result.Error(ExistingAssigneeError()))
            return@flow
        }
        repository.confirmAssignee(params)
        emit(Result.Success(Unit))
    }
}
