/*
 * Holds the last fetched event list and a set of dismissed alert ids, both only in memory.
 * getEvents either reuses the list or fetches it again and replaces it, then applies the text
 * search.
 */
package app.schedule

import app.api.EventFeedApi
import app.event.model.Event2

/**
 * The feed as the HOME view model reads it: the events of [api], kept in memory after the first
 * fetch, and the ids of the alerts dismissed in this session.
 */
class ContentRepository(val api: EventFeedApi) {
    private var events: List<Event2>? = null
    private val dismissedAlerts = mutableSetOf<Int>()

    /**
     * Returns the live set itself, not a copy, so callers add dismissed ids straight into it.
     */
    fun getCache(): MutableSet<Int> = dismissedAlerts

    /** With [useCache] the events already fetched are reused; a non-empty [query] keeps those whose title or tagline holds it. */
    suspend fun getEvents(useCache: Boolean = false, query: String? = null): List<Event2> {
        // Without useCache, or before the first fetch, the API is called and its result replaces
        // the cache; for example, getEvents(true) after one fetch makes no call.
        val all = events?.takeIf { useCache } ?: api.getEvents().also { events = it }
        // A null or empty query returns the whole list. Matching ignores case, so "jazz" matches
        // an event titled "Jazz Night".
        return if (query.isNullOrEmpty()) all
        else all.filter { it.eventTitle.contains(query, ignoreCase = true) || it.eventTagline.contains(query, ignoreCase = true) }
    }
}
