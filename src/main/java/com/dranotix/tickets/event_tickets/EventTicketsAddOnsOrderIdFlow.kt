/*
 * Holds the latest order id for the whole process as a StateFlow that starts empty; emitting an
 * equal string again does not notify collectors.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object EventTicketsAddOnsOrderIdFlow {
    private val _moreTicketActionsState = MutableStateFlow("")
    val moreTicketActionsState: StateFlow<String> = _moreTicketActionsState.asStateFlow()

    suspend fun updateOrderId(orderId: String) {
        _moreTicketActionsState.emit(orderId)
    }
}
