package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import java.io.Serializable

/**
 * Serializable so the listener can be passed in a Bundle.
 */
interface TMPrePurchaseUserAnalyticsListener : Serializable {
    /**
     * Called when the user taps a toolbar menu item on an artist or venue page.
     */
    fun onMenuItemSelected(abstractEntity: DiscoveryAbstractEntity, menuItem: TMPrePurchaseMenuItem)

    /**
     * Called when the page asks for a URL the SDK does not support in its own web view.
     */
    fun openURLNotSupported(url: String)
}
