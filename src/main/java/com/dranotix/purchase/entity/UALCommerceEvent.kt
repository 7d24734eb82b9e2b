/*
 * One data class covers all three kinds, told apart by eventType. cart, transaction and
 * iccpTransaction default to null, so only the ones that apply need filling. products and
 * customAttributes have no default and must always be given.
 */
package com.dranotix.purchase.entity

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction

/**
 * A commerce event reported by the checkout page: tickets added to the cart, a completed
 * transaction, or a completed ICCP transaction.
 */
data class UALCommerceEvent(
    val eventType: EventType,
    val currency: String?,
    val cart: Cart? = null,
    val transaction: Transaction? = null,
    val iccpTransaction: ICCPTransaction? = null,
    val products: List<Product>,
    val customAttributes: Map<String, String>
) {
    enum class EventType {
        AddToCart,
        Transaction,
        ICCPTransaction
    }
}
