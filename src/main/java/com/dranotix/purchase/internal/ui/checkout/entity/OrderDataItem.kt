package com.dranotix.purchase.internal.ui.checkout.entity

import jsonannotation.SerializedKey

/**
 * Every field is nullable, so any key missing from the web payload leaves that property null
 * instead of failing the whole parse.
 */
data class OrderDataItem(
    @SerializedKey("basePrice")
    val basePrice: Double?,
    @SerializedKey("convenienceFee")
    val convenienceFee: Double?,
    @SerializedKey("facilityFee")
    val facilityFee: Double?,
    @SerializedKey("quantity")
    val quantity: Int?,
    @SerializedKey("tax")
    val tax: Double?,
    @SerializedKey("ticketTypeID")
    val ticketTypeID: String?,
    @SerializedKey("ticketTypeName")
    val ticketTypeName: String?
)
