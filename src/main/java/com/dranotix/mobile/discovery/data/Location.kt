/*
 * Gson model of a place with coordinates, a localized display name, a market id and name, and a
 * country code; the localizedName property reads the key localizedLocationName.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("localizedLocationName")
    val localizedName: String,
    @SerializedName("marketID")
    val marketID: String,
    @SerializedName("marketName")
    val marketName: String,
    @SerializedName("countryCode")
    val countryCode: String
)
