/*
 * Finds the next home game for an event: it loads the event's details, searches events sharing its
 * first attraction and first venue, and picks the first result, other than the given event, that
 * starts after the current date. It returns the attraction id, that event's title and an image
 * URL, or null when any lookup is null or nothing matches.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.retriever

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.NextHomeGame
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManager
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManager
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository

class NextHomeGameRetriever(
    private val repository: DiscoveryEventRepository,
    private val dateManager: NextHomeDateManager,
    private val imageManager: NextHomeImageManager
) {
    suspend operator fun invoke(eventId: String): NextHomeGame? {
        val eventDetails = repository.getEventDetails(eventId)

        eventDetails?.apply {
            // Returns null if the event has no attractions or no venues.
            val attractionId = (attractions.firstOrNull() ?: return null).id
            // Ascending date order makes the first match below the earliest upcoming game; TBA,
            // TBD and test events are left out.
            val events = repository.searchEvents(hashMapOf(
                "attractionId" to attractionId,
                "venueId" to (venues.firstOrNull() ?: return null).id,
                "sort" to "date,asc",
                "includeTBA" to "no",
                "includeTBD" to "no",
                "includeTest" to "no"
            ))

            events?.apply {
                // First upcoming event of the search other than the current one
                val nextHomeGameEvent = this.events.firstOrNull { event ->
                    event.id != eventId && dateManager.isDatetimeAfterCurrentDate(event.startDateTime)
                } ?: return null

                // The URL is null when imageManager returns no image.
                return NextHomeGame(attractionId, nextHomeGameEvent.title, imageManager.getEventImage(nextHomeGameEvent)?.url)
            }
        }

        return null
    }
}
