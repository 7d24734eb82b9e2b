package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Looks attractions up by a list of ids (and optionally classifications) instead of one id.
 */
data class DiscoveryAttractionDetailsCriteria(
    val attractionIDList: List<String>? = null,
    val pageSize: Int? = null,
    val sortMethod: String? = null,
    val classificationIdentifiers: List<String>? = null,
    val webDomain: TMMarketDomain? = null
)
