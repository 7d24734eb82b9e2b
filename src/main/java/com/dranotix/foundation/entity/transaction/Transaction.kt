package com.dranotix.foundation.entity.transaction

/**
 * A completed order as reported to the host app's analytics.
 */
data class Transaction(
    val transactionId: String,
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
