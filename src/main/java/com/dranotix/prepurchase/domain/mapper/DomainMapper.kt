/*
 * Translates a TMMarketDomain into the origin URL list and the host string for that market. Both
 * `when` expressions are exhaustive over the enum, so a new enum value must be added here before
 * the code compiles.
 */
package com.dranotix.prepurchase.domain.mapper

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain

class DomainMapper {

    /**
     * US and CA share one four-entry list; every other market gets a single entry.
     */
    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> {
        return when (tmMarketDomain) {
            TMMarketDomain.US,TMMarketDomain.CA -> listOf("https://.shopone.example", "https://.shopone-ca.example", "https://.showtwo.example", "https://.showtwo-ca.example")
            TMMarketDomain.MX -> listOf("https://.shopone-mx.example")
            TMMarketDomain.AU -> listOf("https://.shopone-au.example")
            TMMarketDomain.NZ -> listOf("https://.shopone-nz.example")
            TMMarketDomain.UK -> listOf("https://.shopone-uk.example")
            TMMarketDomain.IE -> listOf("https://.shopone-ie.example")
        }
    }

    /**
     * US maps to MarketDomain.NA rather than a same-named entry, while each other market maps to
     * its namesake.
     */
    fun toHost(tmMarketDomain: TMMarketDomain): String {
        return when (tmMarketDomain) {
            TMMarketDomain.US -> MarketDomain.NA.domain
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
        }
    }
}
