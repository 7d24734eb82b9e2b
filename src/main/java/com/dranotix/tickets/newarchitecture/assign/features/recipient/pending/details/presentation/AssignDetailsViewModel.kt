/*
 * Turns screen events into one StateFlow of AssignDetailsState. Loading details collects the
 * GetAssignDetails flow and replaces the whole state with each loading, success or error result.
 * Accepting collects the AcceptAssign flow and changes only the accept part of the current state.
 * Each onEvent call runs in its own viewModelScope coroutine, so loads and accepts can be
 * collected at the same time and emit into the same flow. The accepted count is read from details
 * already held in state, so it reflects tickets only when details were loaded first.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsState.Accept
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsState.Accept.Accepted
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsState.Details
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Both use cases are passed in, and the constructor is internal to the module, so instances are
 * built there and handed to Factory.
 */
class AssignDetailsViewModel internal constructor(
    private val getAssignDetails: GetAssignDetails,
    private val acceptAssign: AcceptAssign,
) : ViewModel() {

    /**
     * Only this class emits. The UI reads the read-only viewState, which starts from a default
     * AssignDetailsState.
     */
    private val _viewState = MutableStateFlow(AssignDetailsState())
    val viewState: StateFlow<AssignDetailsState> = _viewState

    /**
     * Returns the launched Job. Collection lasts until the use case flow completes or
     * viewModelScope is cancelled when the ViewModel is cleared.
     */
    fun onEvent(event: AssignDetailsEvents) = viewModelScope.launch {
        when (event) {
            is AssignDetailsEvents.LoadDetails -> {
                // Every result of this flow builds a new AssignDetailsState, so any accept state
                // from an earlier accept is dropped.
                getAssignDetails.invoke(
                    GetAssignDetails.Params(
                        isArchtics = event.isArchtics,
                        eventId = event.eventId,
                        assignId = event.assignId
                    )
                ).collect { result ->
                    when (result) {
                        is Result.Error -> {
                            // The message may be null here, unlike the accept path, which
                            // substitutes an empty string.
                            _viewState.emit(
                                AssignDetailsState(
                                    details = Details(
                                        error = result.error.message
                                    )
                                )
                            )
                            // Clear the error after a short delay
                            delay(ERROR_DELAY_MILLIS)
                            // After the delay, a fresh Details with only error set to null is
                            // emitted, so data from an earlier success is not restored. While
                            // delay runs, collection of this flow is suspended and later results
                            // wait.
                            _viewState.emit(
                                AssignDetailsState(
                                    details = Details(
                                        error = null
                                    )
                                )
                            )
                        }

                        // Loading is matched by identity, not with "is", because it is a single
                        // object.
                        Result.Loading -> {
                            _viewState.emit(
                                AssignDetailsState(
                                    details = Details(
                                        isLoading = true
                                    )
                                )
                            )
                        }

                        is Result.Success -> {
                            _viewState.emit(
                                AssignDetailsState(
                                    details = Details(
                                        data = result.data
                                    )
                                )
                            )
                        }
                    }
                }
            }

            is AssignDetailsEvents.AcceptAssign -> {
                acceptAssign.invoke(
                    AcceptAssign.Params(
                        isArchtics = event.isArchtics,
                        eventId = event.eventId, assignId = event.assignId
                    )
                ).collect {
                    when (it) {
                        is Result.Error -> {
                            // copy keeps the loaded details and replaces only accept. A null
                            // message becomes "".
                            _viewState.emit(
                                viewState.value.copy(
                                    accept = Accept(
                                        error = it.error.message ?: ""
                                    )
                                )
                            )
                        }

                        Result.Loading -> {
                            _viewState.emit(
                                viewState.value.copy(
                                    accept = Accept(
                                        isLoading = true
                                    )
                                )
                            )
                        }

                        is Result.Success -> {
                            // Count is the size of the ticket list already in details, for example
                            // 3 tickets gives 3. With no details, data or tickets loaded, it is 0.
                            _viewState.emit(
                                viewState.value.copy(
                                    accept = Accept(
                                        accepted = Accepted(
                                            count = viewState.value.details?.data?.tickets?.size
                                                ?: 0
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }

            // Resets accept to its defaults, which clears an accept error while keeping details.
            AssignDetailsEvents.OnCloseErrorMessage -> {
                _viewState.emit(
                    viewState.value.copy(
                        accept = Accept()
                    )
                )
            }

            // Drops details and accept together, back to the initial state.
            AssignDetailsEvents.Finish -> {
                _viewState.emit(
                    AssignDetailsState()
                )
            }
        }
    }

    /**
     * Holds one prebuilt instance and returns it for every create call.
     */
    class Factory(
        private val viewModel: AssignDetailsViewModel
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked, so the same instance is returned whatever modelClass names.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModel as T
        }
    }

    companion object {
        /**
         * The details error stays in state for 2000 ms, two seconds, before it is cleared.
         */
        private const val ERROR_DELAY_MILLIS = 2000L
    }
}
