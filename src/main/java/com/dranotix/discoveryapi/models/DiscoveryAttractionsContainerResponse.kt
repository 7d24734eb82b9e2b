/*
 * Gson shapes for paged Discovery responses: each container holds its results list under the
 * "_embedded" key and its paging counts in page.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse

/**
 * A page of attractions (or, for venue lookups, venues) with its paging block.
 */
data class DiscoveryAttractionsContainerResponse(
    @SerializedName("_embedded") val attractionsEmbedded: Embedded? = null,
    val page: DiscoveryPageResponse? = null
) {
    data class Embedded(val attractions: List<DiscoveryAttractionDetailsResponse>? = null)
}

/**
 * Same layout as the attraction container, but the embedded list holds venue details.
 */
data class DiscoveryVenuesContainerResponse(
    @SerializedName("_embedded") val venuesEmbedded: Embedded? = null,
    val page: DiscoveryPageResponse? = null
) {
    data class Embedded(val venues: List<DiscoveryVenueDetailsResponse>? = null)
}

/**
 * Paging block shared by every container; any count may be absent.
 */
data class DiscoveryPageResponse(
    val size: Int? = null,
    val totalElements: Int? = null,
    val totalPages: Int? = null,
    val number: Int? = null
)
