/*
 * Turns queued intents into UI state: invoke sends each intent into an unbounded channel, one
 * collector handles them in the order the channel receives them, and each state returned by
 * onIntent replaces uiState.
 */
package com.dranotix.tickets.newarchitecture.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<Intent: BaseIntent, State: BaseState>(initialState: State) : ViewModel() {
    /**
     * Unlimited capacity means trySend fails only on a closed channel, never for lack of space.
     */
    private val intentChannel = Channel<Intent>(Channel.UNLIMITED)

    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<State> = _uiState
    init {
        handleIntents()
    }

    // Processes queued intents one after another and publishes each resulting state.
    private fun handleIntents() {
        viewModelScope.launch {
            // Because onIntent is awaited here, the next intent waits until the previous state has
            // been published.
            intentChannel.consumeAsFlow().collect { intent ->
                val newState = onIntent(uiState.value, intent)
                _uiState.update { newState }
            }
        }
    }

    fun invoke(intent: Intent) {
        viewModelScope.launch {
            intentChannel.trySend(intent)
        }
    }

    abstract suspend fun onIntent(currentState: State, intent: Intent): State
}
