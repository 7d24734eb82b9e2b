package app.event.model

/** The ticketing event id: the last path segment of the event's ticket link; null without a link. */
fun Event2.idString(): String? =
    eventTicketLink.takeIf { it.isNotBlank() }?.substringBefore('?')?.trimEnd('/')?.substringAfterLast('/')
