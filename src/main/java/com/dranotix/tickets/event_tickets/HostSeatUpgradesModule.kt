/*
 * Builds the seat-upgrades card for an event. build inflates the header, applies the optional
 * image and text overrides, and wires the left button to an order selector. The chosen order's
 * event id and encoded order id go through onExtraDataReceived to a cookie-carrying web page, with
 * the constructor's ids used when they are missing. filterOrders separately narrows a list of
 * orders to those holding an upgradable ticket.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected

class HostSeatUpgradesModule(private val context: Context,
                             private val webPageSettings: EDPWebPageSettings,
                             private val imageOverride: ModuleBase.ImageOverride? = null,
                             private val textOverride: ModuleBase.TextOverride? = null,
                             private val eventId : String,
                             private val orderId : String) : TicketsSDKModule {

    fun build(): ModuleBase {
        val moduleBase = ModuleBase(context)
        val header = moduleBase.setHeader(R.layout.tickets_host_seat_upgrades_module_header)
        // The overrides run after setHeader has inflated the layout, so the views they look up
        // exist; a null override leaves the layout's own image or title.
        imageOverride?.override(header.findViewById<ImageView>(R.id.iv_tickets_seat_upgrade))
        textOverride?.override(header.findViewById<TextView>(R.id.tickets_module_title))
        val seatUpgradesStr = moduleBase.context.getString(R.string.tickets_seat_upgrades_button)
        moduleBase.setLeftButtonText(seatUpgradesStr)
        // The selector hands back ExtraData for the picked order, and that data decides which page
        // is opened.
        moduleBase.setLeftClickListenerWithOrderSelector { extraData -> onExtraDataReceived(moduleBase, extraData) }
        return moduleBase
    }

    /**
     * Keeps the input order and adds each order at most once: break stops the scan at the first
     * eligible ticket, so an order with three eligible tickets appears once. An order with no
     * tickets, or an empty input list, adds nothing.
     */
    fun filterOrders(orders: List<OrderData>): List<OrderData> {
        val retOrders: MutableList<OrderData> = mutableListOf()
        orders.forEach{
            for (ticket in it.tickets) {
                if (ticket.isOrderEligibleForUpgrade()) {
                    retOrders.add(it)
                    break
                }
            }
        }
        return retOrders
    }

    private fun onExtraDataReceived(moduleBase: ModuleBase, extraData: ModuleBase.ExtraData) {
        // Both values may be null when no order is attached.
        val eventId = extraData.order?.eventId
        val encodedOrderIdentifier = extraData.order?.orderInfo?.encodedOrderId
        // The page is opened only from inside the isDeviceConnected block.
        moduleBase.context.isDeviceConnected {
            openSeatUpgradesWeb(moduleBase, eventId, encodedOrderIdentifier)
        }
    }

    // Falls back to the module's own event and order ids when the selected order has none
    private fun openSeatUpgradesWeb(moduleBase: ModuleBase, eventId: String?, orderId: String?) {
        // The parameters shadow the fields, so this.eventId and this.orderId are needed to reach
        // the constructor values; an empty string counts as missing just like null.
        moduleBase.context.startActivity(webPageSettings.openWebWithCookie(if (eventId.isNullOrEmpty()) this.eventId else eventId
            , if (orderId.isNullOrEmpty()) this.orderId else orderId, moduleBase.resources.getString(R.string.tickets_seat_upgrades_title)))
    }
}
