/*
 * Criteria for one classification by id, optionally limited to market domains.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class DiscoveryClassificationDetailsCriteria(
    val classificationID: String,
    val webDomain: List<TMMarketDomain>? = null
)
