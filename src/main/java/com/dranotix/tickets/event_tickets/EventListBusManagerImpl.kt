/*
 * Backs the bus with a MutableSharedFlow that replays the last five states, so a late collector
 * still receives recent history.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventListBusManagerImpl : EventListBusManager {
    private val _state = MutableSharedFlow<EventListState>(replay = 5)
    override val state = _state.asSharedFlow()
    override suspend fun setState(state: EventListState) {
        _state.emit(state)
    }
}
