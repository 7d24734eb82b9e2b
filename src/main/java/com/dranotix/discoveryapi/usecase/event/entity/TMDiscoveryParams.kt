/*
 * Groups a market domain with four string settings into one immutable value with value equality.
 */
package com.dranotix.discoveryapi.usecase.event.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class TMDiscoveryParams(
    val discoveryMarket: TMMarketDomain,
    val discoveryDomain: String,
    val discoveryExtension: String,
    val discoveryVisibility: String,
    val discoveryView: String
)
