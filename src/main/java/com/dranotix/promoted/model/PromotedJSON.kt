/*
 * Holds one nullable tracking URL for a promoted ad.
 */
package com.dranotix.promoted.model

data class PromotedJSON(
    val trackingUrl: String?
)
