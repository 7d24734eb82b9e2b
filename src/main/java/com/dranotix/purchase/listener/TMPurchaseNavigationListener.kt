/*
 * Callbacks the host implements; errorOnEventDetailsPage carries the exception that stopped the
 * event's details from loading.
 */
package com.dranotix.purchase.listener

/**
 * Tells the host when the purchase screens are done: closed by the user, or the event's details
 * could not be loaded.
 */
interface TMPurchaseNavigationListener {
    fun onPurchaseClosed()
    fun errorOnEventDetailsPage(error: Exception)
}
