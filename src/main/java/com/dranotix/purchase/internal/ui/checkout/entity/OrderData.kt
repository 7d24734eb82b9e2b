package com.dranotix.purchase.internal.ui.checkout.entity

import com.google.gson.annotations.SerializedName

/**
 * The order the checkout page reports when the purchase completes; every field is nullable, so a
 * key the page leaves out reads as null.
 */
internal data class OrderData(
    @SerializedName("orderID") val orderID: String?,
    @SerializedName("orderDateTime") val orderDateTime: String?,
    @SerializedName("eventID") val eventID: String?,
    @SerializedName("eventName") val eventName: String?,
    @SerializedName("artistID") val artistID: String?,
    @SerializedName("artistName") val artistName: String?,
    @SerializedName("venueID") val venueID: String?,
    @SerializedName("venueName") val venueName: String?,
    @SerializedName("majorCategoryName") val majorCategoryName: String?,
    @SerializedName("minorCategoryName") val minorCategoryName: String?,
    @SerializedName("promoterIdentifier") val promoterIdentifier: String?,
    @SerializedName("edpType") val edpType: String?,
    @SerializedName("isResale") val isResale: Boolean,
    @SerializedName("ticketQuantity") val ticketQuantity: Int,
    @SerializedName("currencyCode") val currencyCode: String?,
    @SerializedName("baseTotal") val baseTotal: Double?,
    @SerializedName("shippingTotal") val shippingTotal: Double?,
    @SerializedName("orderProcessingFee") val orderProcessingFee: Double?,
    @SerializedName("grandTotal") val grandTotal: Double?,
    @SerializedName("items") val orderDataItems: List<OrderDataItem>?,
    @SerializedName("billingCountry") val billingCountry: String?,
    @SerializedName("billingPostalCode") val billingPostalCode: String?,
    @SerializedName("billingStateProvince") val billingStateProvince: String?,
    @SerializedName("paymentMethod") val paymentMethod: String?,
    @SerializedName("shippingMethod") val shippingMethod: String?,
    @SerializedName("ticketType") val ticketType: String?
)
