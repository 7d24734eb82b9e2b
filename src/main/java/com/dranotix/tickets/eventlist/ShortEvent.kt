/*
 * A slim copy of an event's identifying fields, made from a full TmEvent.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent

/**
 * The few fields of an event that the tickets prefetcher keeps to find an order's event and to
 * name its ticket files.
 */
data class ShortEvent(
    val eventId: String?,
    val tapEventId: String?,
    val source: EventSource?,
    val isChild: Boolean,
    val hostOrders: List<HostOrder>?
) {
    /**
     * Copies the fields straight across: isChild takes the event's series-child flag, and nulls
     * pass through unchanged.
     */
    constructor(event: TmEvent) : this(
        event.eventId,
        event.tapEventId,
        event.source,
        event.isSeriesChild,
        event.hostOrders
    )
}
