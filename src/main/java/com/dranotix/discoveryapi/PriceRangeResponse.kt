/*
 * Gson model of one price range. Min and max are null when the reply omits them.
 */
package com.dranotix.discoveryapi

data class PriceRangeResponse(
    val type: String? = null,
    val currency: String? = null,
    val min: Double? = null,
    val max: Double? = null
)
