package com.dranotix.purchase.entity

import com.dranotix.discoveryapi.models.DiscoveryEvent
import java.util.Date

/**
 * The order a user completed at checkout, with the page's raw order data in [rawResponse].
 */
data class TMPurchaseOrder(
    val identifier: String?,
    val orderDate: Date?,
    val event: DiscoveryEvent,
    val eventId: String?,
    val eventName: String?,
    val artistId: String?,
    val artistName: String?,
    val venueId: String?,
    val venueName: String?,
    val majorCategoryName: String?,
    val minorCategoryName: String?,
    val promoterId: String?,
    val edpType: String?,
    val isResale: Boolean,
    val ticketQuantity: Int,
    val currencyCode: String?,
    val basePriceTotal: Double?,
    val shippingTotal: Double?,
    val orderProcessingFeeTotal: Double?,
    val upsellTotal: Double?,
    val voucherDiscount: Double?,
    val tax: Double?,
    val grandTotal: Double?,
    val items: List<Item>?,
    val billingCountry: String?,
    val billingPostalCode: String?,
    val billingStateProvince: String?,
    val paymentMethod: String?,
    val shippingMethod: String?,
    val ticketType: String?,
    val rawResponse: String
)
