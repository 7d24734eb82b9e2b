package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

/**
 * A point the page is told about; open so CoordinatesWithMarketDomain can add the market to it.
 */
open class Coordinates(
    @SerializedName("latitude") open val latitude: Double,
    @SerializedName("longitude") open val longitude: Double
)
