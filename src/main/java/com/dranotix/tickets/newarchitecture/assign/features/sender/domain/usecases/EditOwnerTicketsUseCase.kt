/*
 * Runs a repository edit of dependant tickets as a flow use case on the io executor from
 * PostExecutionThread. The flow makes one repository call with the previous and new dependant
 * lists, then emits a single Unit success.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.flow

internal class EditOwnerTicketsUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<EditOwnerTicketsUseCase.Params, Unit>(postExecutionThread.io) {

    override fun execute(params: Params) = flow {
        // If this call throws, the exception leaves the flow before any Success is emitted.
        repository.editOwnerTickets(
            params.previewDependantTickets,
            params.newDependantTickets
        )
        emit(Result.Success(Unit))
    }

    /**
     * Both lists are nullable and go to the repository unchanged, so its handling of null decides
     * what such an edit does.
     */
    data class Params(
        val previewDependantTickets: List<Ticket>?,
        val newDependantTickets: List<Ticket>?
    )
}
