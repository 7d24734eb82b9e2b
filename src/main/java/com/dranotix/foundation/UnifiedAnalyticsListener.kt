/*
 * Callback contract for analytics events in the shapes UalUtils produces; cart and transaction may
 * be null, matching getCart and getTransaction.
 */
package com.dranotix.foundation

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction

interface UnifiedAnalyticsListener {
    fun didPerformActionWith(action: Map<String, String>)
    fun didViewPage(pageView: Map<String, String>)
    fun didAddToCart(cart: Cart?, products: List<Product>, customAttributes: Map<String, String>)
    fun didTransaction(transaction: Transaction?,products: List<Product>, customAttributes: Map<String, String>)
}
