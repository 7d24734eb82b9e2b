package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent

/**
 * An event together with the fan's orders for it, as handed to the [TicketsOrderDelegate].
 */
data class EventOrders(
    val event: TmEvent,
    val orders: List<TicketsModuleDelegate.Order>
)
