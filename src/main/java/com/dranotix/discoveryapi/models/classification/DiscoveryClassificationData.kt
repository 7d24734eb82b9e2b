/*
 * Gson shape of a classification: family flag, the nested "_links" map and its segment.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

/**
 * A classification as the Discovery API sends it (classifications/{id} and each search item).
 */
data class DiscoveryClassificationData(
    val family: Boolean? = null,
    @SerializedName("_links") val links: Map<String, Map<String, String>>? = null,
    val segment: ClassificationSegment? = null
)

/**
 * Segment id and name, both optional.
 */
data class ClassificationSegment(
    val id: String? = null,
    val name: String? = null
)
