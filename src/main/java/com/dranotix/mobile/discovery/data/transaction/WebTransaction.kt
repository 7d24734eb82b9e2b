/*
 * Gson model of a web transaction with items, total and ID, each null when missing from the JSON.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class WebTransaction constructor(
    @SerializedName("item") val products: List<ProductItem>?,
    @SerializedName("total") val total: Total?,
    @SerializedName("transactionID") val transactionID: String?
)
