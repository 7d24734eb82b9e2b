/*
 * Gives event items one ActionDispatcher built from the ticketing manager, the URI handler and the
 * current navigator, and maps an item to the open-artist-page action.
 */
package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import app.device.ActionDispatcher
import app.device.AppEvent
import app.device.OpenArtistPage
import app.ticketmaster.ManagerHolder.managerProvider as LocalTicketmasterManager
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eventmodel.EventItem

/**
 * The click handler of event items: artist pages go onto the current navigator, ticket pages to
 * the ticketing manager and ticket links to the URI handler.
 */
@Composable
fun rememberEventItemClickHandler(): ActionDispatcher {
    val ticketmasterManager = LocalTicketmasterManager.current
    val uriHandler = LocalUriHandler.current
    // Throws when used outside a Navigator.
    val navigator = LocalNavigator.currentOrThrow
    // A new dispatcher is built only when one of the three dependencies changes, so recompositions
    // reuse it.
    return remember(ticketmasterManager, uriHandler, navigator) {
        ActionDispatcher(ticketmasterManager, uriHandler, navigator)
    }
}

/** A click on an event item opens its artist page. */
fun EventItem.toExtractedText(): AppEvent = OpenArtistPage(id, title)
