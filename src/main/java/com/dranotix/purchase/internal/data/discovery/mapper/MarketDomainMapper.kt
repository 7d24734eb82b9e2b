/*
 * Translates TMMarketDomain into the internal MarketDomain with one branch per value. The when is
 * exhaustive, so a new enum value fails compilation until it is mapped.
 */
package com.dranotix.purchase.internal.data.discovery.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain

internal class MarketDomainMapper {
    fun fromTMMarketDomain(tmMarketDomain: TMMarketDomain): MarketDomain {
        return when (tmMarketDomain) {
            // US is the only value renamed, becoming NA.
            TMMarketDomain.US -> MarketDomain.NA
            TMMarketDomain.CA -> MarketDomain.CA
            TMMarketDomain.MX -> MarketDomain.MX
            TMMarketDomain.AU -> MarketDomain.AU
            TMMarketDomain.NZ -> MarketDomain.NZ
            TMMarketDomain.UK -> MarketDomain.UK
            TMMarketDomain.IE -> MarketDomain.IE
        }
    }
}
