package com.dranotix.prepurchase.data

import json.JsonKey

/**
 * JSON keys differ from property names: "artistId" maps to artistID, "isFavorited" to isFavorite.
 */
data class FavoriteState(
    @JsonKey("type") val type: String,
    @JsonKey("name") val name: String,
    @JsonKey("artistId") val artistID: String,
    @JsonKey("venueId") val venueID: String,
    @JsonKey("isFavorited") val isFavorite: Boolean,
    @JsonKey("isError") val isError: Boolean
)
