/*
 * Puts an event's voided orders in front of its tickets. When the response holds any voided
 * orders, the mapped entry is inserted at index 0, or becomes the only ticket if the list is null.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

class HostVoidedOrderAdder(val eventInfo: TmxEventListModel.EventInfo, private val voidMapper: VoidTicketMapper): VoidedOrderAdder  {

    override fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        // ifEmpty turns an empty list into null, so null and empty both skip the whole step.
        val orders = eventTickets.voidedOrders?.ifEmpty { null }

        if(orders != null) {
            // The cast requires the existing list to be mutable at runtime.
            if(eventTickets.tickets != null) {
                (eventTickets.tickets as MutableList).add(0, voidMapper.map(orders, eventInfo))
            } else {
                eventTickets.tickets = arrayListOf(voidMapper.map(orders, eventInfo))
            }
        }
    }
}
