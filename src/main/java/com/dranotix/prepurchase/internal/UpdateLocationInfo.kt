package com.dranotix.prepurchase.internal

import com.dranotix.prepurchase.data.Location

/**
 * Data class to hold location update information
 */
data class UpdateLocationInfo(
    val location: Location?,
    val shouldLoadHomeScreen: Boolean = false
)
