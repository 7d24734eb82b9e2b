/*
 * Stops the handler chain for venue paths and otherwise forwards the URI to the next handler. It
 * also holds event data passed in by TicketUrlHandlers.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI
import java.net.URISyntaxException

internal class TicketVenueUrlHandler : TicketUrlBaseHandler() {

    private var eventDetails: DiscoveryEvent? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null

    @Throws(URISyntaxException::class)
    override fun shouldHandle(uri: URI): Boolean {
        // A venue path returns false without consulting later handlers. When no next handler is
        // linked, every other URI also yields false.
        return when {
            isVenue(uri) -> false
            else -> nextHandler?.shouldHandle(uri) ?: false
        }
    }

    /**
     * Both values are stored as given, nulls included, and shouldHandle never reads them.
     */
    fun setUpData(
        eventDetails: DiscoveryEvent?,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?
    ) {
        this.eventDetails = eventDetails
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }

    private fun isVenue(uri: URI): Boolean {
        // Case-sensitive substring match, so "/venues/12" matches but "/Venue/12" does not. A URI
        // with no path is not a venue.
        return uri.path?.contains(other = "venue", ignoreCase = false) == true
    }
}
