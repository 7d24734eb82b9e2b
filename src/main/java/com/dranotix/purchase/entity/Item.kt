/*
 * Holds one line item: a nullable ticket type, a required base price, and optional fees, tax,
 * quantity, variant and product type that default to null.
 */
package com.dranotix.purchase.entity

data class Item(
    val ticketTypeIdentifier: String?,
    val ticketTypeName: String?,
    val basePrice: Double,
    val convenienceFee: Double? = null,
    val facilityFee: Double? = null,
    val tax: Double? = null,
    val quantity: Int? = null,
    val variant: String? = null,
    val productType: String? = null
)
