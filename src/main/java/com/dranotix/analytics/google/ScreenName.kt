/*
 * Each value's string is sent as both the screen name ("cd") and the event category ("ec") of a
 * hit.
 */
package com.dranotix.analytics.google

/**
 * The SDK screens reported to analytics, with the name sent for each.
 */
enum class ScreenName(val value: String) {
    HOME_PAGE("Home Page"),
    ARTIST_PAGE("Artist Page"),
    VENUE_PAGE("Venue Page"),
    EDP_PAGE("Event Details Page"),
    PURCHASE_PAGE("Purchase Page"),
    CHECKOUT_PAGE("Checkout Page")
}
