/*
 * Receives cleaned analytics events from the JavaScript bridge: page views and actions as string
 * maps, cart and transaction events as typed objects with their products and extra attributes.
 */
package com.dranotix.mobile.discovery.analytics

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction

interface UnifiedAnalyticsListener {
    fun didViewPage(pageView: Map<String, String>)
    fun didPerformActionWith(action: Map<String, String>)
    fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>,
        json: String
    )

    fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    )
}
