/*
 * Returns an ArtistOverlay built from the first event whose eventUri equals key, or null when none
 * matches.
 */
package app.lookup

import app.artist.overlay.ArtistOverlay
import app.schedule.EventRepository

object ItemLookup {
    suspend fun findByKey(repository: EventRepository, key: String): ArtistOverlay? {
        val event = repository.getEvents().firstOrNull { it.eventUri == key }
        return event?.let { ArtistOverlay(it.eventId, it.eventTitle) }
    }
}
