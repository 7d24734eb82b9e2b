/*
 * Maps host names, event URLs and locale codes to a market domain. The host and locale mappers
 * return null only for null input, while unknown values fall back to US.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Matching ignores case, and the null check comes after the equals calls, which are false for a
 * null receiver.
 */
internal fun String?.domainToTMMarketDomain(): TMMarketDomain? = when {
    this.equals("www.ticketmaster.ca", true) -> TMMarketDomain.CA
    this.equals("www.ticketmaster.co.uk", true) -> TMMarketDomain.UK
    this.equals("www.ticketmaster.ie", true) -> TMMarketDomain.IE
    this.equals("www.dranotix.com.au", true) -> TMMarketDomain.AU
    this.equals("www.ticketmaster.co.nz", true) -> TMMarketDomain.NZ
    this.equals("www.dranotix.com.mx", true) -> TMMarketDomain.MX
    this == null -> null
    else -> TMMarketDomain.US
}

internal fun String?.eventUrlToTMMarketDomain() : TMMarketDomain? {
    this?.let {
        if (this.contains("https://")) {
            val domain = this.substring("https://".length).substringBefore("/")
            return domain.domainToTMMarketDomain()
        }
    }
    return TMMarketDomain.US
}

internal fun String?.toTMMarketDomain(): TMMarketDomain? = when {
    this.equals("fr-ca", true) || this.equals("en-ca", true) -> TMMarketDomain.CA
    this.equals("en-gb", true) -> TMMarketDomain.UK
    this.equals("en-ie", true) -> TMMarketDomain.IE
    this.equals("en-au", true) -> TMMarketDomain.AU
    this.equals("en-nz", true) -> TMMarketDomain.NZ
    this.equals("es-mx", true) || this.equals("en-mx", true) -> TMMarketDomain.MX
    this == null -> null
    else -> TMMarketDomain.US
}
