/*
 * Both public calls build a URL on the host from the encoded order id and pass it, with the
 * cookie, to one private helper; only the last path segment differs.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource

/**
 * Opens the market's order pages in TransferSellOrdersWebView, signed in through the "SOTC" cookie
 * set on the market's cookie domain. Without a host or cookie domain the pages open unsigned on an
 * empty host.
 */
class TicketsTransferSellOrderHandler(
    private val hostUrl: String?,
    private val cookie: String?,
    private val eventSource: EventSource
) : TransferSellOrderHandler {

    /**
     * E.g. host H and order X9 give H/order/X9/transfer; with no host the URL starts at /order.
     */
    override fun transfer(context: Context, eventId: String, encodedOrderId: String): Intent =
        open(context, eventId, "${hostUrl.orEmpty()}/order/$encodedOrderId/transfer")

    override fun order(context: Context, eventId: String, encodedOrderId: String): Intent =
        open(context, eventId, "${hostUrl.orEmpty()}/order/$encodedOrderId/view")

    /**
     * eventId and eventSource pass through to the web view unchanged.
     */
    private fun open(context: Context, eventId: String, url: String): Intent =
        TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookie.orEmpty(),
            url,
            "SOTC",
            eventId,
            eventSource
        )
}
