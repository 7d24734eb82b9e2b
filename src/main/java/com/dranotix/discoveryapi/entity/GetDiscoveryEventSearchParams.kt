/*
 * Bundles a market domain with an event query builder for one event search.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class GetDiscoveryEventSearchParams(
    val tmMarketDomain: TMMarketDomain,
    val tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder
)
