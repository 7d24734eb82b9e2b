package com.dranotix.prepurchase.data

import com.dranotix.discoveryapi.enums.TMMarketDomain
import json.JsonKey

/**
 * Latitude and longitude keep their JSON keys; marketDomain is null when no domain applies.
 */
data class CoordinatesWithMarketDomain(
    @JsonKey("latitude") override val latitude: Double,
    @JsonKey("longitude") override val longitude: Double,
    val marketDomain: TMMarketDomain?
) : Coordinates(latitude, longitude)
