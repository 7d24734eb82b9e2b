/*
 * Optional filters for a venue search: ids, keywords, location radius, paging, sort, market,
 * locale and country, all defaulting to null.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class DiscoveryVenueSearchCriteria(
    val venueIDList: List<String>? = null,
    val keywordsFilter: String? = null,
    val location: DiscoveryLocationQuery? = null,
    val source: String? = null,
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: String? = null,
    val countryCode: String? = null
)
