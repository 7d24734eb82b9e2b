/*
 * Lists each supported market with the host name its purchase pages are served from.
 */
package com.dranotix.purchase.internal.data.domain.entity

internal enum class MarketDomain(val domain: String) {
    NA("www.dranotix.com"), CA("www.ticketmaster.ca"), MX("www.dranotix.com.mx"),
    AU("www.dranotix.com.au"), NZ("www.ticketmaster.co.nz"), UK("www.ticketmaster.co.uk"),
    IE("www.ticketmaster.ie");
}
