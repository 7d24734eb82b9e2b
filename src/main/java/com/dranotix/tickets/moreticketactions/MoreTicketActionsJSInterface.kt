/*
 * Gives JavaScript running in a WebView methods to call, and turns each call into an event on
 * MoreTicketActionsFlow. WebView runs @JavascriptInterface methods on a background thread, so each
 * method launches a coroutine in the activity's lifecycleScope to dispatch. Those coroutines are
 * cancelled when the activity is destroyed, so a late call can be dropped. JSON payloads are
 * parsed here, before dispatch.
 */
package com.dranotix.tickets.moreticketactions

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch
import org.json.JSONObject

class MoreTicketActionsJSInterface(private val activity: AppCompatActivity) {

    companion object {
        const val TAG = "MoreTicketActionsJSInterface"
        const val MORE_TICKET_ACTIONS_JSBRIDGE = "Android"
    }

    @JavascriptInterface
    fun appviewCloseWebview(value: String) {
        activity.lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnCancelTransferSelected)
        }
    }

    @JavascriptInterface
    fun closeWithDeeplink(deeplink: String?) {
        // JavaScript may pass null or undefined here; the call is logged and no event is sent.
        if (deeplink == null) {
            Log.e(TAG, "closeWithDeeplink called without a deeplink")
            return
        }
        activity.lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(
                MoreTicketActionsEvent.OnCloseWithDeeplinkSelected(
                    deeplink
                )
            )
        }
    }

    @JavascriptInterface
    fun appviewLaunchSMSTransfer(orderIds: String) {
        activity.lifecycleScope.launch {
            // Expects {"seat_transfer_ids":["a","b"]}, which gives ["a","b"]. If parsing fails,
            // the ids collected so far, possibly none, are still dispatched.
            val eventIds = mutableListOf<String>()

            try {
                val jsonObject = JSONObject(orderIds)
                val seatTransferIds = jsonObject.getJSONArray("seat_transfer_ids")
                for (i in 0 until seatTransferIds.length()) {
                    val id = seatTransferIds.getString(i)
                    eventIds.add(id)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error parsing seat transfer ids", e)
            }

            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSMSTransferSelected(eventIds))
        }

    }

    @JavascriptInterface
    fun appviewComposeSMS(smsText: String) {
        activity.lifecycleScope.launch {
            // If parsing fails, fromJson returns null and nothing is dispatched, so the web view
            // stays open.
            SmsData.fromJson(smsText)?.let {
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSentSMSSelected(it))
            }
        }
    }
    /**
     * The field names map the JSON keys phoneNumber and message that appviewComposeSMS expects.
     */
    data class SmsData(
        @field:SerializedName("phoneNumber") val phoneNumber: String,
        @field:SerializedName("message") val message: String
    ) {
        companion object {
            // Returns null when the JSON cannot be parsed.
            fun fromJson(response: String): SmsData? {
                return try {
                    GsonBuilder().create().fromJson(response, SmsData::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
