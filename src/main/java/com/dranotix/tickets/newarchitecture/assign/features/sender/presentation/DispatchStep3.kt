/*
 * Turns a Result<Unit> into a new AssignSenderViewModel state emitted through _viewState. Success
 * reopens step 2 as not completed, with a reloaded ticket list and no confirmed owner, and removes
 * step 3; Loading and Error change only viewStatus, with a null error message shown as an empty
 * string.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result

internal suspend fun AssignSenderViewModel.dispatchStep3(result: Result<Unit>) {
    when (result) {
        Result.Loading -> _viewState.emit(
            viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Loading)
        )
        is Result.Success -> _viewState.emit(
            viewState.value.copy(
                stepper = getCurrentStepUseCase(),
                viewStatus = AssignSenderState.ViewStatus.Idle,
                step2 = viewState.value.step2?.copy(
                    isCompleted = false,
                    tickets = getAllTicketsUseCase(),
                    confirmed = null,
                ),
                step3 = null,
            )
        )

        is Result.Error -> _viewState.emit(
            viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Error(result.error.message.orEmpty()))
        )
    }
}
