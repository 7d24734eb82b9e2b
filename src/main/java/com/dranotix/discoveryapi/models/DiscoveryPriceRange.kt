/*
 * Parcelable price range of an event: kind, lowest and highest price, and currency.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscoveryPriceRange(
    val type: String? = null,
    val minPrice: Double? = null,
    val maxPrice: Double? = null,
    val currencyCode: String? = null
) : Parcelable
