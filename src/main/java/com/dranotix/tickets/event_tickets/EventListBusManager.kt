/*
 * Contract for emitting EventListState values and observing them as a SharedFlow.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.SharedFlow

interface EventListBusManager {
    val state: SharedFlow<EventListState>
    suspend fun setState(state: EventListState)
}
