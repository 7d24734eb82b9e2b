/*
 * Gson model of a favorite's state; the JSON keys artistId, venueId and isFavorited map to
 * differently named Kotlin properties.
 */
package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

data class FavoriteState(
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("artistId") val artistID: String,
    @SerializedName("venueId") val venueID: String,
    @SerializedName("isFavorited") val isFavorite: Boolean,
    @SerializedName("isError") val isError: Boolean
)
