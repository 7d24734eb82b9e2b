/*
 * Replaces a ticket's dependant tickets through the repository's editAssignee and emits one Unit
 * success once that call returns. Params carries the previous and the new lists, and both are
 * forwarded unchanged. No emit follows a throw from editAssignee, because the emit comes after the
 * call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class EditAssigneeUseCase constructor(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<EditAssigneeUseCase.Params, Unit>(postExecutionThread.io) {

    override fun execute(params: Params): Flow<Result<Unit>> {
        return flow {
            repository.editAssignee(params.previewDependantTickets, params.newDependantTickets)
            emit(Result.Success(Unit))
        }
    }

    /**
     * Both lists are nullable and passed through as they are; what null means is left to
     * repository.editAssignee.
     */
    data class Params(
        val previewDependantTickets: List<Ticket>?,
        val newDependantTickets: List<Ticket>?,
    )

}
