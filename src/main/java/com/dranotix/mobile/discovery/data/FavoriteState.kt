/*
 * Gson model combining a type and name with artist and venue ids, a favorited flag and an error
 * flag; artistID, venueID and isFavorite read the keys artistId, venueId and isFavorited.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class FavoriteState(
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("artistId")
    val artistID: String,
    @SerializedName("venueId")
    val venueID: String,
    @SerializedName("isFavorited")
    val isFavorite: Boolean,
    @SerializedName("isError")
    val isError: Boolean
)
