/*
 * Each value's string becomes the event action ("ea") of a hit built by
 * GoogleAnalyticsConfiguration.
 */
package com.dranotix.analytics.google

/**
 * The flow an analytics hit belongs to, with the action name sent for each.
 */
enum class Event(val value: String) {
    PREPURCHASE("PrePurchase"),
    PURCHASE("Purchase"),
    SQ("Seat Selection"),
    CART("Cart"),
    CHECKOUT("Checkout")
}
