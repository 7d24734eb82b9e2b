/*
 * Gson model of a venue, with nullable, null-defaulted fields throughout. Small nested classes
 * hold the address, region, coordinates, rules and box office text, and @SerializedName renames
 * keys such as images to imageList.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

/**
 * A venue as the Discovery API sends it.
 */
data class DiscoveryVenueDetailsResponse(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val url: String? = null,
    val locale: String? = null,
    val test: Boolean? = null,
    val active: Boolean? = null,
    @SerializedName("discoverable") val isDiscoverable: Boolean? = null,
    val references: DiscoveryReferencesResponse? = null,
    val address: Address? = null,
    val city: Named? = null,
    val state: State? = null,
    val postalCode: String? = null,
    val country: Country? = null,
    val location: Location? = null,
    val timezone: String? = null,
    val distance: Double? = null,
    val markets: List<Identified?>? = null,
    val dmas: List<Identified?>? = null,
    val generalInfo: GeneralInfo? = null,
    val parkingDetail: String? = null,
    val accessibleSeatingDetail: String? = null,
    val boxOfficeInfo: BoxOfficeInfo? = null,
    @SerializedName("images") val imageList: List<DiscoveryImageResponse>? = null
) {
    data class Address(val line1: String? = null, val line2: String? = null)

    /**
     * city arrives as an object holding only a name, not as a plain string.
     */
    data class Named(val name: String? = null)

    data class State(val name: String? = null, val stateCode: String? = null)

    data class Country(val name: String? = null, val countryCode: String? = null)

    /**
     * Coordinates arrive as strings, for example "40.75", so callers must convert them before
     * doing arithmetic; a malformed value only shows up at that conversion.
     */
    data class Location(val latitude: String? = null, val longitude: String? = null)

    /**
     * Used for both markets and dmas. Each item holds only an id, and list items may be null.
     */
    data class Identified(val id: String? = null)

    data class GeneralInfo(val generalRule: String? = null, val childRule: String? = null)

    /**
     * The JSON keys end in Detail while the properties carry boxOffice names. Renaming a property
     * is harmless, but changing a SerializedName value stops the key from being read.
     */
    data class BoxOfficeInfo(
        @SerializedName("openHoursDetail") val boxOfficeHours: String? = null,
        @SerializedName("phoneNumberDetail") val boxOfficePhoneNumber: String? = null,
        @SerializedName("acceptedPaymentDetail") val boxOfficePaymentDetails: String? = null,
        @SerializedName("willCallDetail") val boxOfficeWillCallDetails: String? = null
    )
}
