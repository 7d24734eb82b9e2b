/*
 * Turns the Result of an assign-sender action into a new view state emitted on the view model's
 * state flow. Each branch copies the current viewState.value, so fields not named keep their
 * values. Error and Loading change only viewStatus, while Success also refreshes the stepper and
 * rebuilds step3.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result

/**
 * On Success with a non-null step3, event must be an
 * OnAssignee.TicketSelected.ContactSelected.Edit, because its contact is read through a cast.
 */
internal suspend fun AssignSenderViewModel.dispatchResult(result: Result<Unit>, event: AssignSenderEvents) {
    // An error whose message is null is shown as an empty string.
    when (result) {
        is Result.Error ->
            _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Error(message = result.error.message ?: "")
                )
            )
        // Loading replaces viewStatus only and leaves step data untouched.
        Result.Loading ->
            _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Loading
                )
            )
        is Result.Success ->
            _viewState.emit(viewState.value.copy(
                stepper = getCurrentStepUseCase(),
                viewStatus = AssignSenderState.ViewStatus.Idle,
                step3 = viewState.value.step3?.let {
                    // Runs only when step3 exists, so a null step3 stays null; otherwise the
                    // assignee selection is cleared and the confirmation is rebuilt from the use
                    // cases' current output.
                    it.copy(
                        allTicketsAssigned = areAllTicketsAssigned(),
                        assigneeSelection = null,
                        confirmed = AssignSenderState.Step3.Confirmed(
                            notification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                contact = (event as AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit).contact,
                                mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                    message = getAcceptTicketsMessageUseCase(true)
                                ),
                                toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                    message = getTransferSentMessageUseCase(true)
                                )
                            ),
                            tickets = getConfirmedTickets()
                        )
                    )
                }
            ))
    }
}
