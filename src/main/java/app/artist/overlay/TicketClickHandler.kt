/*
 * Click callback that opens tickets for one showing of an event, either in the Ticketmaster flow
 * or as a web link.
 */
package app.artist.overlay

import androidx.compose.ui.platform.UriHandler
import eventmodel.EventItem
import eventmodel.ShowingItem
import app.ticketmaster.TicketmasterManager

private class TicketClickHandler(
    private val showing: ShowingItem,
    private val ticketmasterManager: TicketmasterManager,
    private val eventItem: EventItem,
    private val uriHandler: UriHandler
) : () -> Unit {
    override fun invoke() {
        // A ticketsId wins over a ticketsUrl, and when both are null the click does nothing.
        when {
            showing.ticketsId != null -> ticketmasterManager.openTickets(
                ticketId = showing.ticketsId,
                ticketsTitle = eventItem.title
            )
            showing.ticketsUrl != null -> uriHandler.openUri(showing.ticketsUrl)
        }
    }
}
