/*
 * Returns up to 20 events from the repository, starting at the first one whose start time lies
 * after the current time.
 */
package app.nextup.widget

import app.event.model.Event2
import app.schedule.EventRepository

class NextUpRepository(private val repository: EventRepository) {
    suspend fun loadNextUpBatch(): List<Event2> {
        val events = repository.getEvents()
        // event times are in seconds
        val firstNextEventIndex = events.indexOfFirst { it.firstStartTime > System.currentTimeMillis() / 1000 }
        if (firstNextEventIndex == -1) return emptyList()
        // The end index is capped at the list size. For example, index 2 in a list of 6 events
        // gives subList(2, 6), which holds four events.
        val subList =
            events.subList(firstNextEventIndex, (firstNextEventIndex + 20).coerceAtMost(events.size))

        return subList
    }
}
