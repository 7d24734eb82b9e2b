/*
 * Gson model for a transaction event holding one optional web transaction.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class TransactionEvent(
    @SerializedName("transaction") val transaction: WebTransaction?
)
