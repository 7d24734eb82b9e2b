package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Holds a process-wide mutable market domain that defaults to US, and maps each market to a domain
 * string: UK and IE share one value, and every other market gets another.
 */
internal object DiscoveryUtils {
    internal var currentMarketDomain: TMMarketDomain = TMMarketDomain.US

    internal fun getDiscoveryAPIDomain(marketDomain: TMMarketDomain) : String {
        return when (marketDomain) {
            TMMarketDomain.UK, TMMarketDomain.IE -> {
                "ticketmaster-uk"
            }
            else -> {
                "ticketmaster-us"
            }
        }
    }
}
