package app.artist.overlay

import app.event.model.Event2

/** The ticketing event id of a ticket link: its last path segment, as Event2.idString reads it; null when nothing is left. */
internal fun String.normalizeLink(): String? =
    trim().substringBefore('?').trimEnd('/').substringAfterLast('/').takeIf { it.isNotEmpty() }

/** The event's own ticket link, normalized, for showings that have none. */
internal fun Event2.fallbackLink(): String? = eventTicketLink?.normalizeLink()

/** The text without its HTML tags (the feed's ticket titles and labels may carry markup). */
internal fun String.stripTags(): String = replace(Regex("<[^>]*>"), "")
