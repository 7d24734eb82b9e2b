/*
 * Names the lookup that failed, with one constant for each kind of request, cookies included.
 */
package com.dranotix.discoveryapi.enums

/**
 * Which lookup failed, reported with the exception to the screen that shows the error.
 */
enum class DiscoveryAPIError {
    EventDetails,
    AttractionDetails,
    VenueDetails,
    Cookies
}
