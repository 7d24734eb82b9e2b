/*
 * Callback that reports whether the user is currently browsing home.
 */
package com.dranotix.prepurchase.listener

interface TMPrePurchaseDrawerHandlerListener {
    fun isBrowsingHome(isHome: Boolean)
}
