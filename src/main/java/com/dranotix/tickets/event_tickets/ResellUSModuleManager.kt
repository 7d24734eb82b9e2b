/*
 * Opens the web flow for reselling one event's tickets, choosing the URL from config flags, the
 * event source and the orders eligible for resale. invoke is the entry point: a forced host event
 * goes straight to the order view, and eligible orders first pass through a selection dialog.
 * Otherwise a general orders page or an order-specific sell page opens. Every path ends in
 * launchWebView, which builds a web intent with a cookie and hands it to the supplied launcher.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl

class ResellUSModuleManager(private val context: Context,
                            private val childFragmentManager: FragmentManager,
                            private val orderDataList: List<OrderData>,
                            private val configManager: ConfigManager,
                            private val locale: String,
                            private val eventId: String,
                            private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
                            private val eventSource: EventSource,
                            private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
                            private val forcedHostEvent: Boolean) {
    /**
     * A Canada config selects the FR web locale, which drives both the host URL and the cookie.
     */
    private val webLocale =
        if (configManager.isCanada) WebLocaleType.FR else WebLocaleType.US
    private val actionPath = "/sell"
    private val mobileParameters by lazy { "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=$locale" }
    /**
     * Lazy, so the host is resolved when the first URL is built; the Clippers-host case uses the
     * OTHERS prefix instead of ORDERS.
     */
    private val basePath by lazy {
        getBaseHostUrl(
            context,
            if (isClippersHost()) WebActionPrefix.OTHERS else WebActionPrefix.ORDERS,
            webLocale
        )
    }

    /**
     * Returns the encoded id of the first order holding a ticket for this event, or an empty
     * string if no order matches or the match has no id.
     */
    private fun findEncondedOrderId(): String {
        for (order in orderDataList) {
            if (order.tickets.any { it.eventId == eventId }) {
                return order.order?.encodedOrderId ?: ""
            }
        }
        return ""
    }

    private fun isClippersHost() = configManager.isClippers && eventSource == EventSource.HOST

    private fun launchWebView(baseUrl: String, url: String) {
        val intent = TransferSellOrdersWebView.openWebWithCookie(
            context,
            baseUrl,
            url,
            "SOTC",
            eventId,
            eventSource
        )
        intentActivityResultLauncher.launch(intent)
    }

    private fun processResellByOrderId(orderData: OrderData){
        // An order without an encoded id is ignored, and nothing opens.
        val encodedOrderId = orderData.order?.encodedOrderId?:return
        val path = "/order/$encodedOrderId"

        // The Clippers-host URL carries the event id but no mobile parameters; id "abc" and event
        // "42" give base/user/order/abc/42/sell.
        val url = if (isClippersHost()){
            "$basePath/user/order/$encodedOrderId/$eventId$actionPath"
        }else{
            "$basePath$path$actionPath$mobileParameters"
        }
        launchWebView(getBaseCookie(webLocale), url)
    }

    operator fun invoke(){
        val resellList = orderDataList.filterByResaleElegible()
        // forcedHostEvent takes priority, even when eligible orders exist.
        if (forcedHostEvent){
            val url = "$basePath/order/${findEncondedOrderId()}/view$mobileParameters"
            launchWebView(getBaseCookie(webLocale), url)
        }else if (resellList.isNotEmpty()) {
            val dialog = SelectOrdersDialogView.newInstance(context, ArrayList(resellList))
            dialog.show(childFragmentManager, "SelectOrdersDialogView")
            val listener = object : SelectOrdersDialogView.OrderSelectorListener{
                override fun select(orderData: OrderData) {
                    processResellByOrderId(orderData)
                }
            }
            // The listener is attached after show; choosing an order runs processResellByOrderId.
            dialog.setListener(listener)

        } else {
            val url = if (isClippersHost()){
                // Takes the order id from the first ticket that is not in a voided order.
                val orderId:String? = tickets.firstOrNull { !it.isVoidedOrder }?.mEncodedOrderId
                "$basePath/user/order/$orderId/$eventId$actionPath"
            }else{
                "$basePath/orders$mobileParameters"
            }
            launchWebView(getBaseCookie(webLocale), url)
        }
    }

}
