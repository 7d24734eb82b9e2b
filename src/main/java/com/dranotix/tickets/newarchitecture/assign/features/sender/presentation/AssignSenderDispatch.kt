/*
 * Turns the outcome of a dispatch call into the next assign-sender view state, emitting one new
 * state per result. Success marks step 2 completed, rebuilds its confirmed owner and dependants
 * and the stepper from use cases, and prepares step 3. Error and Loading change only the view
 * status. Every branch copies viewState.value, so fields not named keep their current values.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step2
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.ViewStatus

internal suspend fun AssignSenderViewModel.handleDispatchResult(result: Result<Unit>) {
    when (result) {
        is Result.Success -> {
            _viewState.emit(
                viewState.value.copy(
                    viewStatus = ViewStatus.Idle,
                    stepper = getCurrentStepUseCase(),
                    step2 = viewState.value.step2?.copy(
                        isCompleted = true,
                        dependantSelection = null,
                        confirmed = Step2.Confirmed(
                            selectedTicket = getOwnerTicketUseCase()!!,
                            dependantTickets = getOwnerDependantsUseCase()
                        )
                    ),
                    // An edit keeps the existing step 3 and refreshes its tickets; otherwise step 3 starts over.
                    step3 = if (viewState.value.step2?.dependantSelection?.isEditOperation == true) {
                        // In an edit with no step 3, step 3 stays null; tickets are refreshed only
                        // when a confirmed section exists.
                        viewState.value.step3?.copy(
                            confirmed = viewState.value.step3?.confirmed?.copy(
                                tickets = getConfirmedTickets()
                            ),
                            ticketsForAssignee = getTicketsForAssigneeUseCase()
                        )
                    } else {
                        Step3(ticketsForAssignee = getTicketsForAssigneeUseCase())
                    }
                )
            )
        }
        is Result.Error -> {
            _viewState.emit(
                viewState.value.copy(
                    viewStatus = ViewStatus.Error(
                        message = result.error.message ?: ""
                    )
                )
            )
        }
        Result.Loading -> {
            _viewState.emit(
                viewState.value.copy(
                    viewStatus = ViewStatus.Loading
                )
            )
        }
    }
}
