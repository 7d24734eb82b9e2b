/*
 * Classifies a URL string as checkout-related or payment-related by case-insensitive substring
 * tests against fixed prefixes.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

internal object GCOUrl {

    private val gcoUrls = listOf(
        "https://www.vendor.example/checkout/",
        "https://www.vendor-mx.example/checkout/",
    )

    private val gcoPaymentUrls = listOf(
        "https://payments.vendor.example",
    )

    fun isGlobalCheckout(url: String, discoveryId: String): Boolean {
        var isGCORelated = false
        gcoUrls.forEach { gcoUrl ->
            if (url.contains("$gcoUrl$discoveryId", ignoreCase = true))
                isGCORelated = true
        }
        return isGCORelated
    }

    fun isGlobalPayment(url: String): Boolean {
        var isGCORelated = false
        gcoPaymentUrls.forEach { gcoUrl ->
            if (url.contains("$gcoUrl", ignoreCase = true))
                isGCORelated = true
        }
        return isGCORelated
    }
}
