/*
 * Enumerates the supported markets, each with a display name for its country.
 */
package com.dranotix.discoveryapi.enums

enum class TMMarketDomain(val marketName: String) {
    US("United States"),
    UK("United Kingdom"),
    CA("Canada"),
    IE("Ireland"),
    AU("Australia"),
    NZ("New Zealand"),
    MX("México")
}
