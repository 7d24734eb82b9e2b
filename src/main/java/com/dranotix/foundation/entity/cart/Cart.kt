package com.dranotix.foundation.entity.cart

/**
 * Totals of a cart as reported to the host app's analytics.
 */
data class Cart(
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
