/*
 * Turns the Result<Unit> of an assign-sender action into a single emission on the view model's
 * state flow. Loading only changes the status, Success rebuilds the stepper and the step-3
 * confirmation, and errors either mark the chosen contact as already assigned or show a generic
 * error. Each branch copies viewState.value, so any field it does not set keeps its current value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ExistingAssigneeError
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.ViewStatus

/**
 * The Success and ExistingAssigneeError branches cast event to ContactSelected.Confirm to read its
 * contact, so callers must pass that event whenever the result can reach those branches.
 */
internal suspend inline fun AssignSenderViewModel.dispatchResult(
    event: AssignSenderEvents,
    result: Result<Unit>
) {
    // Step-3 changes go through step3?.copy, so when step3 is null it stays null and Success
    // records no confirmation. Success also sets assigneeSelection to null, which closes the
    // selection.
    when (result) {
        is Result.Loading -> _viewState.emit(
            viewState.value.copy(
                viewStatus = ViewStatus.Loading
            )
        )

        is Result.Success -> _viewState.emit(
            viewState.value.copy(
                stepper = getCurrentStepUseCase(),
                viewStatus = ViewStatus.Idle,
                step3 = viewState.value.step3?.copy(
                    allTicketsAssigned = areAllTicketsAssigned(),
                    assigneeSelection = null,
                    confirmed = Step3.Confirmed(
                        notification = Step3.Confirmed.TransferSentOrCancelledNotification(
                            (event as AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm).contact,
                            Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                message = getAcceptTicketsMessageUseCase()
                            ),
                            Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                message = getTransferSentMessageUseCase()
                            )
                        ),
                        tickets = getConfirmedTickets()
                    )
                )
            )
        )

        is Result.Error -> {
            // ExistingAssigneeError is checked first, so it keeps its own handling. Every other
            // error type falls through to the generic status.
            when (val error = result.error) {
                is ExistingAssigneeError -> {
                    // The status goes back to Idle and the error is attached to the current
                    // assigneeSelection. If that selection is null, no error is shown.
                    _viewState.emit(
                        viewState.value.copy(
                            viewStatus = ViewStatus.Idle,
                            step3 = viewState.value.step3?.copy(
                                assigneeSelection = viewState.value.step3?.assigneeSelection?.copy(
                                    contactAlreadyAssignedError = AssigneeSelection.ContactAlreadyAssignedError(
                                        (event as AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm).contact
                                    )
                                ),
                            )
                        )
                    )
                }
                else -> {
                    // A null error message becomes an empty string through orEmpty.
                    _viewState.emit(
                        viewState.value.copy(
                            viewStatus = ViewStatus.Error(
                                message = error.message.orEmpty()
                            )
                        )
                    )
                }
            }
        }
    }
}
