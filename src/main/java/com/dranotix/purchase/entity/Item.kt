package com.dranotix.purchase.entity

/**
 * basePrice is the only required field; every other field may be null.
 */
data class Item(
    val ticketTypeIdentifier: String?,
    val ticketTypeName: String?,
    val basePrice: Double,
    val convenienceFee: Double?,
    val facilityFee: Double?,
    val tax: Double?,
    val quantity: Int?,
    val variant: String?,
    val productType: String?
)
