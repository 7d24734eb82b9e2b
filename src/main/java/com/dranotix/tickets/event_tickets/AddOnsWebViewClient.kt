/*
 * Drives the WebView page for ticket add-ons: it injects a script on a matching page, closes the
 * hosting activity when navigation reaches an order page, and rewrites every link the page
 * follows. The order ID used for that jump comes from a shared flow, collected from construction
 * onward on the activity's lifecycle scope, so onPageStarted sees the latest emitted value.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.fullstory.FS
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.launch

internal class AddOnsWebViewClient(
    private val activity: FragmentActivity,
    private val eventId: String?,
    private val country: String?,
    private val locale: String,
    private val userEmail: String?
) : WebViewClient() {
    /**
     * Latest value from EventTicketsAddOnsOrderIdFlow; stays null until the flow emits.
     */
    var orderId: String? = null

    init {
        // Collection ends with the activity's lifecycle scope, so the field stops updating once
        // the activity is destroyed.
        activity.lifecycleScope.launch {
            EventTicketsAddOnsOrderIdFlow.moreTicketActionsState.collect { orderId = it }
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url != null
            && url.contains("/rokt-psdk-integration/")
        ) {
            // Only US and CA get a tag; any other country, including null, passes an empty string
            // to loadRoktSDK.
            val psdk = when (country) {
                "US" -> {
                    "YOUR_ROKT_US_TAG_ID"
                }
                "CA" -> {
                    "YOUR_ROKT_CA_TAG_ID"
                }
                else -> null
            } ?: ""
            // Values go through escapeJs so a quote or backslash in them cannot end the
            // single-quoted literal early.
            val script =
                "loadRoktSDK('" + psdk + "'," +
                        "{country: '" + escapeJs(country) + "'," +
                        "eventid: '" + escapeJs(eventId) + "'," +
                        "locale: '" + escapeJs(locale) + "'," +
                        "email: '" + escapeJs(userEmail) + "'},"+
                        "'order_details.psdk'," +
                        "'https://apps.rokt.com/wsdk/integrations/launcher.js'," +
                        "false)"
            view?.evaluateJavascript(script, null)
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun escapeJs(value: String?): String =
        value.toString().replace("\\", "\\\\").replace("'", "\\'")

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Any URL containing /order/ or /orders/ ends the add-ons screen; if orderId is non-empty,
        // e.g. "123", the SDK then opens that order.
        if ((url != null && url.contains("/order/")) ||
            (url != null && url.contains("/orders/"))
        ) {
            activity.finish()
            orderId?.let {
                if (it.isNotEmpty()) {
                    TicketsSDKSingleton.jumpToOrderOrEvent(activity.applicationContext, it)
                }
            }
        }
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?, error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val newUri = request?.url?.buildUpon()
            ?.appendQueryParameter("platform", "android-wv")
            ?.appendQueryParameter("f_appview", "true")
            ?.appendQueryParameter("f_app", "true")
        view?.let {
            val newUrl = newUri.toString()
            FS.trackWebView(it)
            it.loadUrl(newUrl)
        }
        // Returning true stops the WebView from loading the original request; the rewritten URL
        // loaded above takes its place.
        return true
    }
}
