/*
 * Sets the host activity's window to fit system windows with a black status bar, then logs a
 * purchase-view analytics event that carries the event's id and name.
 */
package app.ticketmaster

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

class PurchaseViewTracker(
    private val manager: TicketmasterManager,
    private val eventTMId: String,
    private val eventName: String,
) {
    suspend fun track() {
        WindowCompat.setDecorFitsSystemWindows(manager.fragmentActivity.window, true)
        manager.fragmentActivity.window.statusBarColor =
            Color.Black.toArgb()

        manager.analyticsManager.logEvent(
            "tickets purchase view",
            mapOf(
                "eventId" to eventTMId,
                "eventName" to eventName,
            ),
        )
    }
}
