/*
 * Click callback that pushes a new ArtistOverlay for the captured event onto the EventTracker,
 * passing the event's id as eventId and its title as eventName.
 */
package app.artist.overlay

import eventmodel.EventItem
import navigation.EventTracker

private class OpenEventDetails(
    private val navigator: EventTracker,
    private val event: EventItem
) : () -> Unit {
    override fun invoke() {
        navigator.push(
            ArtistOverlay(
                eventId = event.id,
                eventName = event.title,
            )
        )
    }
}
