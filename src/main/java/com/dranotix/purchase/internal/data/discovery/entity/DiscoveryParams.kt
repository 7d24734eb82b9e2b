/*
 * Inputs for DiscoveryFactory.create: API key, external market domain and logging flag.
 */
package com.dranotix.purchase.internal.data.discovery.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class DiscoveryParams(
    val apiKey: String,
    val marketDomain: TMMarketDomain,
    val debug: Boolean
)
