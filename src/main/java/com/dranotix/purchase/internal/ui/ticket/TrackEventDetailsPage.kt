/*
 * Sends one analytics record for the purchase event details page. The record is built from the
 * view model's loaded event, login state and app IDs, and it uses trace-logging callbacks.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName

private suspend fun PurchaseViewModel.trackEventDetailsPage() {
    // If no event details are loaded yet, nothing is tracked.
    val eventDetails = eventDetails ?: return
    // Only the first venue is reported. A null venues list leaves the venue ID and name null.
    val venue = eventDetails.venues?.get(0)
    // Login state is sent as text, for example "Login Status: true". The null-safe calls leave all
    // three app ID fields null when analyticAppIDs is null.
    googleAnalyticsTracker.trackData(
        GoogleAnalyticsConfiguration(
            screenName = ScreenName.PURCHASE_PAGE,
            event = Event.EDP,
            eventId = eventDetails.discoveryID,
            venueId = venue?.discoveryID,
            venueName = venue?.name,
            apiUrl = eventDetails.name,
            userProperties = "Login Status: ${isUserLoggedIn()}",
            userId = analyticAppIDs?.appInstallerID,
            deviceID = analyticAppIDs?.appInstallerID,
            appID = analyticAppIDs?.appID
        ),
        trackingCallback = TicketListenerTrackingCallback,
        adobeTrackingAction = TicketListenerTrackingAction
    )
}
