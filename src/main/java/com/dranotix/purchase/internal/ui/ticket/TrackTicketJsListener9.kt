/*
 * Reports that the smart-queue sub-page opened, both to the optional user analytics listener and
 * to the Google Analytics tracker, then returns early unless a HOST token and params are present.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.action.TMPurchaseSubPage
import logging.TraceLogger

suspend fun trackTicketJsListener9(model: PurchaseViewModel, params: Map<String, Any>) {
    val eventDetails = model.eventDetails
    // Without event details, nothing is reported to either analytics sink.
    if (eventDetails != null) {
        val analyticsListener = model.tmPurchaseUserAnalyticsListener
        if (analyticsListener != null) {
            analyticsListener.onSubPageOpened(eventDetails, TMPurchaseSubPage.EdpSmartQueue)
        }
        // Venue name and ID are taken from the first venue entry, and both are null when venues is
        // null; each tracker callback only traces.
        model.googleAnalyticsTracker.trackData(GoogleAnalyticsConfiguration(null, model.analyticAppIDs?.appInstallerID, model.analyticAppIDs?.appInstallerID, model.analyticAppIDs?.appID, ScreenName.PURCHASE_PAGE, Event.SQ, eventDetails.discoveryID, null, null, null, eventDetails.name, null, eventDetails.venues?.get(0)?.name, eventDetails.venues?.get(0)?.discoveryID, null, "Login Status: ${model.isUserLoggedIn()}"), { TraceLogger.trace() }, { TraceLogger.trace() })
    }
    val token = model.tmAuthentication.getToken(AuthSource.HOST)
    // An empty params map ends the call early, just like a missing or empty token.
    if (token == null || token.length == 0 || params.isEmpty()) {
        return
    }
    TraceLogger.trace()
}
