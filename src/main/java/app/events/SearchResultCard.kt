/*
 * Maps one EventItem onto the shared EventCard. The image, date and title come straight from the
 * event. The heart sends ToggleLike with the event id to onAction, and a tap hands the event,
 * converted by toExtractedText, to the dispatcher.
 */
package app.events

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.device.ActionDispatcher
import app.dispatch.toExtractedText
import app.eventcard.EventCard
import eventmodel.EventItem

/** One search result: the event's card; the heart toggles its like, a click opens the event. */
@Composable
fun SearchResultCard(event: EventItem, router: ActionDispatcher, onAction: (Action) -> Unit) {
    EventCard(
        Modifier.testTag("[SBA] Search Result Item"),
        imageUrl = event.imageUrl,
        date = event.date,
        caption = event.title,
        isLiked = event.isLiked,
        onSelectAction = { onAction(ToggleLike(event.id)) },
        onClick = { router.handleAction(event.toExtractedText()) },
    )
}
