/*
 * Input for a single Discovery lookup. Besides its constructor fields, it offers short read-only
 * aliases that simply return them.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams

/**
 * One entity to look up: its id (Discovery or numeric host id), the market's request settings and,
 * for attractions, optional criteria that replace the id.
 */
data class GetDiscoveryDetailsParams(
    val entityID: String,
    val tmDiscoveryParams: TMDiscoveryParams,
    val discoveryAttractionDetailsCriteria: DiscoveryAttractionDetailsCriteria? = null,
    val prismicImage: String? = null
) {
    /**
     * These getters add no logic, so id always equals entityID. Data class equality, hashing and
     * copy use only the constructor fields, including prismicImage.
     */
    val id: String get() = entityID
    val discoveryParams: TMDiscoveryParams get() = tmDiscoveryParams
    val criteria: DiscoveryAttractionDetailsCriteria? get() = discoveryAttractionDetailsCriteria
}
