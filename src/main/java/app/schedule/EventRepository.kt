/*
 * Loads events from a cache, falling back to the feed API and storing its result when the cache
 * returns null, then narrows them by search text or category.
 */
package app.schedule

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.api.EventFeedApi
import app.event.model.Event2
import eventcache.EventsCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventRepository(val api: EventFeedApi, val cache: EventsCache) {
    suspend fun loadPicture(url: String): Bitmap = withContext(Dispatchers.IO) {
        // use closes the byte stream once decoding finishes, even if decoding throws.
        return@withContext api.fetchUrl(url).byteStream().use { stream ->
            BitmapFactory.decodeStream(stream)
        }
    }

    suspend fun getEvents(categoryId: Int? = null, query: String? = null, forceUpdate: Boolean = false): List<Event2> {
        val cachedEvents = cache.getEvents(forceUpdate)
        val events: List<Event2>
        if (cachedEvents == null) {
            events = api.getEvents()
            cache.writeCache(events)
        } else {
            events = cachedEvents
        }

        val selectedEvents = events.filter {
            // A non-empty query takes precedence and categoryId is then ignored, so query "jazz"
            // with category 3 keeps any event whose title or tagline contains "jazz", in any case.
            if(!query.isNullOrEmpty()) {
                it.eventTitle.contains(query, ignoreCase = true) || it.eventTagline.contains(query, ignoreCase = true)
            } else {
                if(categoryId != null) {
                    it.eventCategory == categoryId
                } else {
                    true
                }
            }
        }

        return selectedEvents
    }

    suspend fun getEvent(id: String): Event2? {
        // Default arguments mean the lookup goes through the cache without forcing a refresh and
        // scans every event, giving null when no ID matches.
        return getEvents().find { it.eventId == id }
    }
}
