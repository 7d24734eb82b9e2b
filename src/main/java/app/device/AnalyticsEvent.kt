/*
 * Event ids logged through AnalyticsManager.
 */
package app.device

/** Analytics events the app logs by id. */
enum class AnalyticsEvent(val id: String) {
    Webview("webview"),
}
