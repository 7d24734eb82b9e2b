/*
 * Turns a tap on a calendar day into one analytics event, logged through the injected
 * AnalyticsManager.
 */
package analytics

import app.analytics.AnalyticsManager
import eventmodel.EventItem

/** Logs the taps a screen tracks as analytics events. */
class AnalyticsTracker(private val analyticsManager: AnalyticsManager) {
    /** A tap on a calendar day with events, naming them. */
    fun trackCalendarEventClick(events: List<EventItem>) {
        // Titles are joined with ", ", so ["A", "B"] gives "A, B"; an empty list logs an empty
        // name.
        analyticsManager.logEvent("calendar_event_click", mapOf("eventName" to events.joinToString { it.title }))
    }
}
