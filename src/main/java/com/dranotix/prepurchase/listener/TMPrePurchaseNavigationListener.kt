package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import java.io.Serializable

/**
 * Serializable so the listener can be passed in a Bundle or Intent.
 */
interface TMPrePurchaseNavigationListener : Serializable {
    /**
     * This is the Host app method used to open
     * Event, Artist and Attraction details pages.
     */
    fun openEventDetailsPage(
        abstractEntity: DiscoveryAbstractEntity,
        event: DiscoveryEvent
    )

    /**
     * This method is used to tell the host app that
     * the native location selector was requested.
     */
    fun onDidRequestNativeLocationSelector()

    /**
     * This method is used to communicate the updated location to the Host app.
     */
    fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain, location: Location)

    /**
     * This method is used to request the current saved location of the user,
     * which is passed to completion.
     */

    fun onDidRequestCurrentLocation(
        globalMarketDomain: TMMarketDomain,
        completion: (location: Location) -> Unit
    )
    /**
     * Called when the pre-purchase flow is closed.
     */
    fun onPrePurchaseClosed()

    /**
     * This method is used to fetch the updated location information.
     */
    fun updateCurrentLocation(
        updateLocationInfo: (locationInfo: UpdateLocationInfo) -> Unit
    )

    /**
     * Called when back is pressed inside the pre-purchase flow.
     */
    fun onPrePurchaseBackPressed()
}
