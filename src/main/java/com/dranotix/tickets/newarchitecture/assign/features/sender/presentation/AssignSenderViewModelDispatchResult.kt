/*
 * Turns each Result from the edit-contact use case into a new AssignSenderState and emits it on
 * the view model's _viewState. Every branch starts from a copy of the current viewState.value and
 * sets only some fields, so all other fields keep their values. Error clears the pending contact
 * update and shows the error message. Loading only changes the status. Success either records how
 * reassigning to the original recipient ended, or closes the assignee selection and fills in the
 * confirmed part of step 3. The contact used in success states always comes from the event given
 * at construction.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase.EditContactResult

/**
 * The event is fixed when the object is built, so one instance handles results for that one
 * EditContact event.
 */
internal class AssignSenderViewModelDispatchResult(
    private val viewModel: AssignSenderViewModel,
    private val event: AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact,
) {

    /**
     * As an operator, invoke lets callers write dispatchResult(result). It suspends because emit
     * on the state flow suspends.
     */
    suspend operator fun invoke(result: Result<EditContactResult>) {
        val state = viewModel._viewState

        when (result) {
            is Result.Error -> {
                // The chain of safe calls means that if step3, assigneeSelection or
                // contactSelected is null, that level stays null and no pending update is cleared.
                // A null error message is replaced by an empty string.
                state.emit(
                    viewModel.viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Error(
                            result.error.message ?: "",
                        ),
                        step3 = viewModel.viewState.value.step3?.copy(
                            assigneeSelection = viewModel.viewState.value.step3?.assigneeSelection?.copy(
                                contactSelected = viewModel.viewState.value.step3?.assigneeSelection?.contactSelected?.copy(
                                    pendingUpdate = null,
                                ),
                            ),
                        ),
                    ),
                )
            }

            // Only viewStatus changes; all step data stays as it was, so the screen keeps its
            // contents while loading.
            Result.Loading -> {
                state.emit(
                    viewModel.viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Loading,
                    ),
                )
            }

            is Result.Success -> {
                // Success is split by result.data: the two reassign-original values keep the
                // selection open, and every other value closes it.
                when (result.data) {
                    EditContactResult.SUCCESS_REASSIGN_ORIGINAL,
                    EditContactResult.FAILED_REASSIGN_ORIGINAL,
                    -> {
                        // The stepper and allTicketsAssigned are computed again here, because the
                        // edit may have changed which tickets are assigned.
                        state.emit(
                            viewModel.viewState.value.copy(
                                stepper = viewModel.getCurrentStepUseCase.invoke(),
                                viewStatus = AssignSenderState.ViewStatus.Idle,
                                step3 = viewModel.viewState.value.step3?.copy(
                                    allTicketsAssigned = viewModel.areAllTicketsAssigned(),
                                    assigneeSelection = viewModel.viewState.value.step3?.assigneeSelection?.copy(
                                        contactSelected = viewModel.viewState.value.step3?.assigneeSelection?.contactSelected?.copy(
                                            assignUpdateIncomplete = when (result.data) {
                                                // A failed reassign carries no contact. A successful
                                                // one carries the edited contact from the event.
                                                EditContactResult.FAILED_REASSIGN_ORIGINAL -> AssignUpdateIncomplete.ReassignToOriginalRecipientFailed
                                                else -> AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess(
                                                    this@AssignSenderViewModelDispatchResult.event.contact,
                                                )
                                            },
                                        ),
                                    ),
                                ),
                            ),
                        )
                    }

                    else -> {
                        // This branch sets assigneeSelection to null, which ends the selection,
                        // and replaces confirmed as a whole. The accept-tickets text is requested
                        // with isEditingAssignedTickets = false. The transfer-sent toast is
                        // requested with isUpdate = true.
                        state.emit(
                            viewModel.viewState.value.copy(
                                stepper = viewModel.getCurrentStepUseCase.invoke(),
                                viewStatus = AssignSenderState.ViewStatus.Idle,
                                step3 = viewModel.viewState.value.step3?.copy(
                                    allTicketsAssigned = viewModel.areAllTicketsAssigned(),
                                    assigneeSelection = null,
                                    confirmed = AssignSenderState.Step3.Confirmed(
                                        // The notification is built before the confirmed tickets are fetched
                                        notification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                            contact = this@AssignSenderViewModelDispatchResult.event.contact,
                                            mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                                viewModel.getAcceptTicketsMessageUseCase.invoke(isEditingAssignedTickets = false),
                                            ),
                                            toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                                viewModel.getTransferSentMessageUseCase.invoke(isUpdate = true),
                                            ),
                                        ),
                                        tickets = viewModel.getConfirmedTickets(),
                                    ),
                                ),
                            ),
                        )
                    }
                }
            }
        }
    }
}
