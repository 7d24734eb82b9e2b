/*
 * Lets page JavaScript report a page view. The page.attributes.eventID value from the JSON is
 * published as the order id on EventTicketsAddOnsOrderIdFlow.
 */
package com.dranotix.tickets.event_tickets

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class EventTicketsAddOnsJSInterface(private val activity: FragmentActivity) {

    @JavascriptInterface
    fun appviewLogPageView(json: String) {
        // A missing key or malformed JSON throws here, before any coroutine is launched.
        JSONObject(json).getJSONObject("page").getJSONObject("attributes").getString("eventID").let { orderId ->
            activity.lifecycleScope.launch {
                EventTicketsAddOnsOrderIdFlow.updateOrderId(orderId)
            }
        }
    }
}
