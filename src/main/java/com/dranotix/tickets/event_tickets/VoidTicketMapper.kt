package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * Maps an event's voided orders to the one stand-in ticket that shows them in the list.
 */
class VoidTicketMapper {

    /**
     * Order id and encoded order id come from the first voided order. An empty list gives null ids
     * and an empty voidedOrderIds; orders without an id are left out of voidedOrderIds.
     */
    fun map(
        voidedOrders: List<TmxEventTicketsResponseBody.HostVoidedOrder>,
        eventInfo: TmxEventListModel.EventInfo
    ): TmxEventTicketsResponseBody.EventTicket = TmxEventTicketsResponseBody.EventTicket(
        mEventId = eventInfo.mEventId,
        mEventName = eventInfo.mEventName,
        mVenue = eventInfo.mEventVenue,
        mOrderId = voidedOrders.firstOrNull()?.mOrderId,
        mEncodedOrderId = voidedOrders.firstOrNull()?.mEncodedOrderId,
        source = eventInfo.mSource,
        isVoidedOrder = true,
        voidedOrderIds = voidedOrders.mapNotNull { it.mOrderId }
    )
}
