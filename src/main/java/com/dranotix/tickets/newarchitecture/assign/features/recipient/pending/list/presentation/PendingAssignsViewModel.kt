/*
 * Loads pending assigns on request and publishes them as a StateFlow of PendingAssignsState.
 * onEvent collects the use case's Result flow in viewModelScope: Success replaces the list, Error
 * is only logged and Loading is ignored.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.util.Log

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PendingAssignsViewModel(
    private val getPendingAssigns: GetPendingAssigns
) : ViewModel() {

    private val _viewState = MutableStateFlow(PendingAssignsState())

    val viewState: StateFlow<PendingAssignsState> = _viewState

    class Factory(
        private val viewModel: PendingAssignsViewModel
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns the same prepared instance whatever class is asked for, so it only suits
            // requests for PendingAssignsViewModel.
            return viewModel as T
        }
    }

    /**
     * Each call launches its own collection, cancelled when the ViewModel is cleared; repeated
     * events run side by side and the last Success to arrive sets the list.
     */
    fun onEvent(event: PendingAssignEvents) = viewModelScope.launch {
        when (event) {
            is PendingAssignEvents.GetPendingAssigns -> getPendingAssigns(false).collect { result ->
                when (result) {
                    is Result.Loading -> {}
                    is Result.Success -> {

                        // copy keeps errorMsg and swaps only assigns, so a Success carrying two
                        // items leaves exactly that two-item list in the state.
                        _viewState.emit(
                            viewState.value.copy(
                                assigns = result.data
                            )
                        )
                    }
                    is Result.Error -> Log.e(
                        "Pending assigns for banner",
                        result.error.message ?: "error getting pending assigns"
                    )
                }
            }
        }
    }
}
