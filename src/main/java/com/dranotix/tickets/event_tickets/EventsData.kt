/*
 * Pairs the upcoming and past event data; either one may be null.
 */
package com.dranotix.tickets.event_tickets

internal data class EventsData(
    val upcomingEvents: EventData?,
    val pastEvents: EventData?
)
