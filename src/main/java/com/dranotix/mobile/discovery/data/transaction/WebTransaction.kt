package com.dranotix.mobile.discovery.data.transaction

import serialization.JsonKey

/**
 * Every field is nullable, so a payload missing any of the keys still maps.
 */
data class WebTransaction constructor(
    @JsonKey("item") val products: List<ProductItem>?,
    @JsonKey("total") val total: Total?,
    @JsonKey("transactionID") val transactionID: String?
)
