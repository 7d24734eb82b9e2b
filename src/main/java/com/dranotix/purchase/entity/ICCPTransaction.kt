package com.dranotix.purchase.entity

import com.google.gson.annotations.SerializedName

/**
 * Date-times are kept as plain strings and amounts as Double, with no checks. Two fields carry @SerializedName
 * strings that differ from their property names ("eventOnsaleDateTime" in lowercase, "items"), so
 * renaming those properties leaves these strings unchanged.
 */
data class ICCPTransaction(
    val artistID: String,
    val artistName: String,
    val basePriceTotal: Double,
    val billingCountry: String,
    val billingPostalCode: String,
    val billingStateProvince: String,
    val currencyCode: String,
    val edpType: String,
    val eventID: String,
    val eventName: String,
    @field:SerializedName("eventOnsaleDateTime")
    val eventOnSaleDateTime: String,
    val grandTotal: Double,
    val isResale: Boolean,
    val majorCategoryID: String,
    val majorCategoryName: String,
    val minorCategoryID: String,
    val minorCategoryName: String,
    val orderDateTime: String,
    val orderID: String,
    val orderProcessingFee: Double,
    val paymentMethod: String,
    val promoterID: String,
    val shippingMethod: String,
    @field:SerializedName("items")
    val iccpItemList: List<ICCPItem>
)
