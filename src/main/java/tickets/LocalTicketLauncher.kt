/*
 * Chooses how a showing's ticket click opens, and hands that chooser to screens through a
 * composition local.
 */
package tickets

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.UriHandler
import eventmodel.EventItem
import eventmodel.ShowingItem

/**
 * Opens a showing's tickets: with a ticketing id, the purchase flow [openPurchase] (the tickets
 * SDK's, given by the screen host) with the event's title; else the showing's ticket URL. With
 * neither, a click does nothing.
 */
class TicketLauncher(private val openPurchase: ((ticketsId: String, eventName: String) -> Unit)? = null) {
    fun launch(showing: ShowingItem, eventItem: EventItem, uriHandler: UriHandler) {
        val ticketsId = showing.ticketsId
        val ticketsUrl = showing.ticketsUrl
        when {
            // The id branch needs both an id and a purchase flow; with an id but no flow the URL
            // is tried instead, so a showing that has both opens its link when no flow was given.
            ticketsId != null && openPurchase != null -> openPurchase.invoke(ticketsId, eventItem.title)
            ticketsUrl != null -> uriHandler.openUri(ticketsUrl)
        }
    }
}

/** The ticket launcher of the screens below; without a purchase flow it opens the ticket links. */
val LocalTicketLauncher = staticCompositionLocalOf { TicketLauncher() }
