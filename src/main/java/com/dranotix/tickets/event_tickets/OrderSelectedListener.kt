/*
 * Turns an order chosen in the select-orders dialog into a TicketsModuleDelegate.Order, combining
 * the presenter's event and venue ids with the order's info and tickets. It then passes the order
 * to the wrapped listener together with the original view.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.TicketsModuleDelegate

internal class OrderSelectedListener(
    private val originalListener: (ModuleBase.ExtraData) -> Unit,
    private val extraData: ModuleBase.ExtraData,
    private val pagerView: TmxTicketsPagerView
) : SelectOrdersDialogView.OrderSelectorListener {
    override fun select(orderData: OrderData) {
        originalListener.invoke(
                ModuleBase.ExtraData(
                        extraData.view,
                        TicketsModuleDelegate.Order(
                                pagerView.presenter.eventId,
                                pagerView.presenter.venueId,
                                orderData.toOrderInfo(),
                                orderData.toPresenceTickets()
                        )
                )
        )
    }
}
