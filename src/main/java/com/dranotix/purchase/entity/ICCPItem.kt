package com.dranotix.purchase.entity

/**
 * One ticket type of an ICCP order as the checkout page reports it.
 */
data class ICCPItem(
    val ticketTypeID: String?,
    val ticketTypeName: String?,
    val basePrice: Double?,
    val convenienceFee: Double?,
    val facilityFee: Double?,
    val tax: Double?,
    val quantity: Int?
)
