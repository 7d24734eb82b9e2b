package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Key and market applied to an existing TMDiscoveryAPI through withConfiguration.
 */
data class TMDiscoveryConfiguration(
    val apiKey: String,
    val market: TMMarketDomain
)
