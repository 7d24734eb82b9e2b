package app.ticketmaster

import d2.q0_2
import d2.u_2
import fd.e_2

class PurchaseViewTracker(
    private val manager: TicketmasterManager,
    private val eventTMId: String,
    private val eventName: String,
) {
    suspend fun track() {
        // Window styling runs before logging, on the manager's current activity.
        e_2.W(manager.activity.window, true)
        manager.activity.window.statusBarColor =
            q0_2.F(u_2.b)

        manager.analytics.logEvent(
            "tickets purchase view",
            mapOf(
                "eventId" to eventTMId,
                "eventName" to eventName,
            ),
        )
    }
}
