/*
 * Turns a Result<Unit> into a new AssignSenderViewModel state emitted through _viewState, copying
 * viewState.value so untouched fields carry over. Loading and Error change only viewStatus;
 * Success refreshes the stepper, confirms the owner in step 2 with its ticket and dependants,
 * clears dependantSelection and prepares step 3.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result

/**
 * Every read of viewState.value here sees the state from before this emit, so the step 3 branch
 * still finds the dependantSelection that this same copy clears.
 */
private suspend fun AssignSenderViewModel.dispatchStep2(result: Result<Unit>) {
    when (result) {
        Result.Loading -> _viewState.emit(
            viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Loading)
        )
        is Result.Success -> _viewState.emit(
            viewState.value.copy(
                stepper = getCurrentStepUseCase(),
                viewStatus = AssignSenderState.ViewStatus.Idle,
                step2 = viewState.value.step2?.copy(
                    isOwnerSelected = true,
                    dependantSelection = null,
                    confirmed = AssignSenderState.Step2.Confirmed(
                        ownerTicket = getOwnerTicketUseCase()!!,
                        dependants = getOwnerDependantsUseCase(),
                    )
                ),
                // While editing, the existing step 3 is refreshed; otherwise a new step 3 is started.
                step3 = if (viewState.value.step2?.dependantSelection?.isEditOperation == true) {
                    // If step 3 is null it stays null, and a null confirmed stays null; otherwise
                    // only confirmed tickets and ticketsForAssignee are replaced.
                    viewState.value.step3
                        ?.let { current ->
                            current.copy(
                                confirmed = viewState.value.step3?.confirmed?.copy(
                                    tickets = getConfirmedTickets()
                                ),
                                ticketsForAssignee = getTicketsForAssigneeUseCase()
                            )
                        }
                } else {
                    // A fresh Step3 sets only ticketsForAssignee; every other field takes its
                    // declared default.
                    AssignSenderState.Step3(ticketsForAssignee = getTicketsForAssigneeUseCase())
                },
            )
        )

        is Result.Error -> _viewState.emit(
            viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Error(result.error.message.orEmpty()))
        )
    }
}
