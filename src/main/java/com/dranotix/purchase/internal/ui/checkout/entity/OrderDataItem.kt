/*
 * Describes one ticket-type line of an order, in the shape Gson reads from the checkout JSON.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that property null instead of
 * failing the parse.
 */
data class OrderDataItem(
    @SerializedName("basePrice")
    val basePrice: Double?,
    @SerializedName("convenienceFee")
    val convenienceFee: Double?,
    @SerializedName("facilityFee")
    val facilityFee: Double?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("tax")
    val tax: Double?,
    @SerializedName("ticketTypeID")
    val ticketTypeID: String?,
    @SerializedName("ticketTypeName")
    val ticketTypeName: String?
)
