/*
 * Drives the pending-assigns banner by turning use-case results into state exposed as a StateFlow.
 * Each event launches a coroutine in viewModelScope that collects getPendingAssigns. The load
 * event passes true and stores the summed ticket count. The click event passes false, picks a
 * navigation target and clears it back to Idle after a short pause. Errors are only logged and
 * Loading is ignored, so state changes only on Success, and every write copies the current value
 * so fields set by the other event are kept.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerState.Navigation
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PendingAssignsBannerViewModel(
    private val getPendingAssigns: GetPendingAssigns
) :
    ViewModel() {

    companion object {
        private const val SINGLE_ASSIGNMENT = 1
        private const val DELAY = 500L
    }

    private val _viewState = MutableStateFlow(PendingAssignsBannerState())
    /**
     * Read-only view of the same flow; the cast keeps emit out of reach of observers.
     */
    val viewState = _viewState as StateFlow<PendingAssignsBannerState>

    /**
     * Returns the launched Job so callers can wait on or cancel the collection.
     */
    fun onEvent(event: PendingAssignsBannerEvents): Job = viewModelScope.launch {
        when (event) {
            PendingAssignsBannerEvents.ViewClicked -> {
                getPendingAssigns(false).collect { result ->
                    when (result) {
                        is Result.Error -> {
                            val errorMsg = result.error.message
                            Log.e("Pending assigns for banner", errorMsg ?: "error getting pending assigns")
                        }
                        Result.Loading -> {
                            //not interested
                        }
                        is Result.Success -> {
                            _viewState.emit(
                                viewState.value.copy(
                                    navigation = result.data?.takeUnless { it.isEmpty() }?.let {
                                        // A list of size 1 navigates straight to that assignment's
                                        // details, two or more open the list, and null or empty
                                        // data falls back to Idle.
                                        when (it.size) {
                                            SINGLE_ASSIGNMENT -> {
                                                it.first().run {
                                                    Navigation.ToPendingAssignDetails(
                                                        eventId,
                                                        assignId,
                                                        source
                                                    )
                                                }
                                            }
                                            else -> Navigation.ToPendingAssignsList
                                        }
                                    } ?: Navigation.Idle
                                )
                            )
                            // Idle is emitted after the pause so a later collector does not replay
                            // the same navigation; without the reset, a second click giving an
                            // equal target would be dropped by the StateFlow.
                            delay(DELAY)
                            _viewState.emit(viewState.value.copy(navigation = Navigation.Idle))
                        }
                    }
                }
            }
            PendingAssignsBannerEvents.GetPendingAssigns -> {
                getPendingAssigns(true).collect { result ->
                    when (result) {
                        is Result.Error -> {
                            val errorMsg = result.error.message
                            Log.e("Pending assigns for banner", errorMsg ?: "error getting pending assigns")
                        }
                        Result.Loading -> {
                            //not interested
                        }
                        is Result.Success -> {
                            result.data?.takeUnless { it.isEmpty() }?.let {
                                // Sums ticketCount across assignments, so counts 2 and 3 give 5;
                                // null or empty data sets the count to 0.
                                _viewState.emit(
                                    viewState.value.copy(
                                        itemsCount = it.sumOf { it.ticketCount }
                                    )
                                )
                            } ?: _viewState.emit(viewState.value.copy(itemsCount = 0))
                        }
                    }
                }
            }
        }
    }

    class Factory(private val viewModel: PendingAssignsBannerViewModel) :
        ViewModelProvider.Factory {
        /**
         * Returns the already-built view model for every request, whatever modelClass is.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
    }
}
