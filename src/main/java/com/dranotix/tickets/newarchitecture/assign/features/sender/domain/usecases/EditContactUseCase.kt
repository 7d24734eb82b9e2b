/*
 * Saves an edited contact, then sends its dependant tickets again and turns the repository's state
 * string into an EditContactResult. Both repository calls run one after the other inside a cold
 * flow, with editContact first and editRecipient second, and a single result is emitted at the
 * end.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class EditContactUseCase constructor(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<EditContactUseCase.Params, EditContactUseCase.EditContactResult>(postExecutionThread.io) {
    override fun execute(params: Params): Flow<Result<EditContactResult>> {
        return flow {
            repository.editContact(editedContact = params.contact)
            // editRecipient may return null, and the when below treats that as a failure.
            val reAssignResult: AssignOperationEntity? =
                repository.editRecipient(params.dependantTickets, sendOne = params.sendOne)
            // Matching is on exact strings: a null result, a null state or any other text all fall
            // to FAILED_REASSIGN. For example, "REASSIGN_SUCCESS" gives SUCCESS_REASSIGN, while
            // "reassign_success" gives FAILED_REASSIGN.
            val result = when (reAssignResult?.state) {
                "REASSIGN_TO_ORIGINAL_RECIPIENT_SUCCESS" -> EditContactResult.SUCCESS_REASSIGN_ORIGINAL
                "REASSIGN_TO_ORIGINAL_RECIPIENT_FAILED" -> EditContactResult.FAILED_REASSIGN_ORIGINAL
                "REASSIGN_SUCCESS" -> EditContactResult.SUCCESS_REASSIGN
                else -> EditContactResult.FAILED_REASSIGN
            }
            emit(Result.Success(result))
        }
    }

    /**
     * sendOne goes straight to editRecipient's sendOne argument, and dependantTickets may be null.
     */
    data class Params(
        val contact: Contact,
        val dependantTickets: List<Ticket>?,
        val sendOne: Boolean
    )

    /**
     * The ORIGINAL values match only the state strings that name reassignment to the original
     * recipient.
     */
    enum class EditContactResult {
        FAILED_REASSIGN, SUCCESS_REASSIGN, SUCCESS_REASSIGN_ORIGINAL, FAILED_REASSIGN_ORIGINAL
    }
}
