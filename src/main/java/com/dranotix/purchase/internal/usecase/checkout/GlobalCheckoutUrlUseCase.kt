/*
 * Rewrites checkout URLs for in-app display: global checkout or payment URLs in the US, CA and MX
 * markets get f_appviewglobal=true appended as text, and every other URL gets appview=1 through
 * OkHttp's URL builder.
 */
package com.dranotix.purchase.internal.usecase.checkout

import android.net.Uri
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.usecase.ticket.url.GCOUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class GlobalCheckoutUrlUseCase()  {

    private val params = mutableMapOf<String, String>()

    init {
        params.put("f_appviewglobal", "true")
    }

    private fun addAppViewParam(checkoutUrl: String): String {
        // If toHttpUrlOrNull cannot parse the URL and returns null, the input is returned
        // unchanged instead of failing.
        return checkoutUrl.toHttpUrlOrNull()?.newBuilder()?.addQueryParameter("appview", "1")
            ?.build()?.toString() ?: checkoutUrl
    }

    fun buildMobileUrl(
        baseUrl: String
    ): String {
        return StringBuilder(baseUrl).apply {
            if (params.isNotEmpty()) {
                // The separator depends on whether a query already exists, so "/checkout?a=1"
                // becomes "/checkout?a=1&f_appviewglobal=true".
                append(if (baseUrl.contains("?")) "&" else "?")
                append(
                    params.entries.joinToString("&") { (key, value) ->
                        "$key=${Uri.encode(value)}"
                    }
                )
            }
        }.toString()
    }

    fun updateCheckoutUrl(
        checkoutUrl: String,
        tmMarketDomain: TMMarketDomain,
        discoveryId: String): String {
        return if (tmMarketDomain == TMMarketDomain.US
            || tmMarketDomain == TMMarketDomain.CA
            || tmMarketDomain == TMMarketDomain.MX) {
            // Only these GCOUrl checks select the mobile form; other US, CA and MX URLs fall
            // through to appview=1.
            if (GCOUrl.isGlobalCheckout(checkoutUrl, discoveryId) || GCOUrl.isGlobalPayment(checkoutUrl)) {
                buildMobileUrl(checkoutUrl)
            } else {
                addAppViewParam(checkoutUrl)
            }
        } else {
            addAppViewParam(checkoutUrl)
        }
    }

}
