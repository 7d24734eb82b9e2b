/*
 * Gson shapes of the transaction message: the order's items, totals and transaction id, with the
 * JSON key "item" filling products.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

/**
 * The transaction message the checkout page posts (JSON) once an order is placed.
 */
data class TransactionEvent(
    @SerializedName("transaction") val transaction: WebTransaction?
)

data class WebTransaction(
    @SerializedName("item") val products: List<ProductItem?>?,
    @SerializedName("total") val total: Total?,
    @SerializedName("transactionID") val transactionID: String?
)

/**
 * The three amounts are non-null Doubles; only currency is declared nullable.
 */
data class Total(
    @SerializedName("transactionTotal") val transactionTotal: Double,
    @SerializedName("tax") val tax: Double,
    @SerializedName("shipping") val shipping: Double,
    @SerializedName("currency") val currency: String?
)
