/*
 * CANADA and SIGNED_IN share a count of 2, so count alone cannot tell the entries apart.
 */
package com.dranotix.prepurchase.data

/**
 * How many page loads the home page goes through before the stored location is pushed to it:
 * the Canadian home page adds a language redirect, and a signed-in reload adds one more load.
 */
enum class DiscoveryWebPageLoads(val count: Int) {
    DEFAULT(1),
    CANADA(2),
    SIGNED_IN(2)
}
