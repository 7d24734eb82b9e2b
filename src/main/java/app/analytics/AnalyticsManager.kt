/*
 * Interface behind every analytics call in the app.
 */
package app.analytics

/** Logs analytics events and screen views; app.device holds the Firebase and debug implementations. */
interface AnalyticsManager {
    fun logEvent(eventName: String, params: Map<String, String> = emptyMap())

    fun logScreen(screenName: String, params: Map<String, String>)
}
