/*
 * Plain holder for location and market data. Every field is a string that defaults to empty, so
 * partial data still builds an instance.
 */
package com.dranotix.prepurchase.internal

import androidx.annotation.Keep

/**
 * Keeps the class from being removed or renamed by code shrinking.
 */
@Keep
data class LocationMarketModel(
    val description: String = "",
    val name: String = "",
    val dmaId: String = "",
    val marketId: String = "",
    val marketName: String = "",
    val langCode: String = "",
    val geoHash: String = "",
    val unit: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val countryCode: String = ""
)
