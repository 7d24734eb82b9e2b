/*
 * Gson model for coordinates with an optional market domain; the overriding latitude and longitude
 * properties are also passed up to the Coordinates constructor.
 */
package com.dranotix.prepurchase.data

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.google.gson.annotations.SerializedName

data class CoordinatesWithMarketDomain(
    @SerializedName("latitude") override val latitude: Double,
    @SerializedName("longitude") override val longitude: Double,
    val marketDomain: TMMarketDomain?
) : Coordinates(latitude, longitude)
