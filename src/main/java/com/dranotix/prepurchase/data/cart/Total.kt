package com.dranotix.prepurchase.data.cart

import com.google.gson.annotations.SerializedName

/**
 * Field names are bound by the SerializedName keys, so renaming a property leaves the mapped JSON key
 * unchanged.
 */
data class Total(
    @SerializedName("cartTotal")
    val cartTotal: Double,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("shipping")
    val shipping: Double,
    @SerializedName("tax")
    val tax: Double
)
