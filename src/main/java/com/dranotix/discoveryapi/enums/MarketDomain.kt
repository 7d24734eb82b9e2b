/*
 * Pairs each market with its public web host and the host used as the base for Discovery API
 * calls; several markets share one API host.
 */
package com.dranotix.discoveryapi.enums

enum class MarketDomain ( val domain: String, val discoveryBaseApiDomain: String) {
    NA( "www.dranotix.com", "app.dranotix.com"),
    CA("www.ticketmaster.ca", "app.dranotix.com"),
    MX("www.dranotix.com.mx", "app.dranotix.com.mx"),
    AU("www.dranotix.com.au", "app.dranotix.com.au"),
    NZ("www.ticketmaster.co.nz", "app.ticketmaster.co.nz"),
    UK("www.ticketmaster.co.uk", "app.ticketmaster.co.uk"),
    IE("www.ticketmaster.ie", "app.ticketmaster.ie")
}
