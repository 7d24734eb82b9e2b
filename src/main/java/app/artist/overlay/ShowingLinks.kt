package app.artist.overlay

import app.event.model.Event2

/** The link trimmed, with https:// put in front when it has no scheme; null when nothing is left. */
internal fun String.normalizeLink(): String? =
    trim().takeIf { it.isNotEmpty() }?.let { if (it.contains("://")) it else "https://$it" }

/** The event's own ticket link, normalized, for showings that have none. */
internal fun Event2.fallbackLink(): String? = eventTicketLink?.normalizeLink()

/** The text without its HTML tags (the feed's ticket titles and labels may carry markup). */
internal fun String.stripTags(): String = replace(Regex("<[^>]*>"), "")
