/*
 * Holds nullable product fields for analytics; each getter swaps a null for an empty string, 0 or
 * 0.0.
 */
package com.dranotix.analytics.google

data class Product(
    val name: String?,
    val id: String?,
    val currency: String?,
    val quantity: Int?,
    val feeTotal: Double?,
    val basePrice: Double?,
    val majorCategory: String?,
    val ticketType: String?
){
    /**
     * Unlike the other getters, its return type is inferred as Double.
     */
    fun getProductBasePrice() = basePrice?:0.0
    fun getProductCurrency(): String = currency?:""
    fun getProductFeeTotal(): Double = feeTotal?:0.0
    fun getProductId(): String = id?:""
    fun getProductName(): String = name?:""
    fun getProductQuantity(): Int = quantity?:0
}
