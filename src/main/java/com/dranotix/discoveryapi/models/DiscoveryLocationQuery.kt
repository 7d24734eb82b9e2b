/*
 * Describes a radius search around a coordinate, with miles as the default unit.
 */
package com.dranotix.discoveryapi.models

/**
 * A search around a point: latitude and longitude, and the radius in the given unit.
 */
data class DiscoveryLocationQuery(
    val geoPoint: GeoPoint,
    val radius: Int,
    val unit: DistanceUnit = DistanceUnit.MILES
) {
    data class GeoPoint(val latitude: Double, val longitude: Double)

    enum class DistanceUnit(val value: String) {
        MILES("miles"),
        KILOMETERS("km");

        /**
         * Returns the unit word, so "miles" or "km" is what appears wherever the unit is turned
         * into text.
         */
        override fun toString(): String = value
    }
}
