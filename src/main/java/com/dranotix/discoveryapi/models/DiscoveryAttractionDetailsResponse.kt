package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

/**
 * An attraction as the Discovery API sends it.
 */
data class DiscoveryAttractionDetailsResponse(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val url: String? = null,
    val locale: String? = null,
    val test: Boolean? = null,
    val active: Boolean? = null,
    @SerializedName("discoverable") val isDiscoverable: Boolean? = null,
    val references: DiscoveryReferencesResponse? = null,
    val images: List<DiscoveryImageResponse>? = null,
    val classifications: List<DiscoveryClassificationResponse>? = null
)
