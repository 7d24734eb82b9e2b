/*
 * Maps the market held in DiscoveryUtils to the host used for Discovery API calls and the domain
 * used for web links, and keeps a process-wide base URL setting that ApiKeyInterceptor checks
 * before those hosts. Both getters are computed on each read, so a market change in DiscoveryUtils
 * shows up on the next request without rebuilding this object.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.DiscoveryUtils

internal class ApiEndPointProvider(
    internal var currentMarket: TMMarketDomain = TMMarketDomain.US
) {

    internal val discoveryEndpoint: String
        get() = when (DiscoveryUtils.currentMarketDomain) {
            // US has no MarketDomain of its own and uses NA; every other market maps to the entry
            // of the same name.
            TMMarketDomain.US -> MarketDomain.NA.discoveryBaseApiDomain
            TMMarketDomain.CA -> MarketDomain.CA.discoveryBaseApiDomain
            TMMarketDomain.MX -> MarketDomain.MX.discoveryBaseApiDomain
            TMMarketDomain.UK -> MarketDomain.UK.discoveryBaseApiDomain
            TMMarketDomain.IE -> MarketDomain.IE.discoveryBaseApiDomain
            TMMarketDomain.AU -> MarketDomain.AU.discoveryBaseApiDomain
            TMMarketDomain.NZ -> MarketDomain.NZ.discoveryBaseApiDomain
        }

    val webEndpoint: String
        get() = when (DiscoveryUtils.currentMarketDomain) {
            // Same mapping as discoveryEndpoint, with US again going to NA, but returning the web
            // domain.
            TMMarketDomain.US -> MarketDomain.NA.domain
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
        }

    internal fun setDiscoveryCurrentMarket(market: TMMarketDomain) {
        currentMarket = market
    }

    companion object {
        /**
         * Setting: when set (e.g. "http://127.0.0.1:8080/"), Discovery and category requests go to
         * this scheme, host and port instead of the market hosts.
         */
        @JvmStatic
        var baseUrlOverride: String? = null
    }


}
