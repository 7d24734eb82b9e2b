package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

/** Returns marketDomain in String which can be used in server request data */
fun TMMarketDomain.toDomainQueryString(): String {
    // Exhaustive over the enum, so adding a market fails compilation until a domain is listed
    // here.
    return when (this) {
        TMMarketDomain.CA -> "ticketmaster.ca"
        TMMarketDomain.US -> "dranotix.com"
        TMMarketDomain.MX -> "dranotix.com.mx"
        TMMarketDomain.AU -> "dranotix.com.au"
        TMMarketDomain.NZ -> "ticketmaster.co.nz"
        TMMarketDomain.UK -> "ticketmaster.co.uk"
        TMMarketDomain.IE -> "ticketmaster.ie"
    }
}
