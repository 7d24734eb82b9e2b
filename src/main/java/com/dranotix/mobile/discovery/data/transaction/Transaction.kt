package com.dranotix.mobile.discovery.data.transaction

/**
 * A data class representing a transaction.
 *
 * @param transactionId the transaction ID
 * @param totalAmount the total cost of the transaction
 * @param tax the total tax cost of the transaction
 * @param shipping the shipping cost of the transaction
 * @param currency the currency code
 */
data class Transaction(
    val transactionId: String,
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
