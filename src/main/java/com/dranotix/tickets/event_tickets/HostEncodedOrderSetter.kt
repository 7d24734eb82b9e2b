/*
 * Fills in missing encoded order ids on the event's host orders from a fetched tickets response.
 * For each host order with a blank encoded id, it takes the encoded id of the first voided order
 * that matches its order id or legacy id. If that is blank, it uses the first matching ticket's id
 * instead. The host order objects are changed in place.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

internal class HostEncodedOrderSetter(
    val eventInfo: TmxEventListModel.EventInfo
) : EncodedOrderSetter {

    override fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        eventInfo.mHostOrders?.filter { it.mEncodedOrderId.isNullOrBlank() }?.forEach { hostOrder ->
            val voidedEncodedOrderId = eventTickets.voidedOrders?.firstOrNull {orderToTest ->
                containsOrderId(orderToTest.mOrderId, hostOrder)
            }?.mEncodedOrderId

            val encodedOrderId = if (voidedEncodedOrderId.isNullOrBlank()) {
                eventTickets.tickets?.firstOrNull {ticket ->
                    containsOrderId(ticket.mOrderId, hostOrder)
                }?.mEncodedOrderId
            } else {
                voidedEncodedOrderId
            }

            // This can assign null when nothing matches, so the order stays blank and is processed
            // again on a later call.
            hostOrder.mEncodedOrderId = encodedOrderId
        }
    }

    private fun containsOrderId(orderId: String?, hostOrder: TmxEventListResponseBody.HostOrder) =
        orderId == hostOrder.mOrderId || orderId == hostOrder.mLegacyOrderId
}
