package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * Data class to hold both the list of events with tickets and the type of screen
 * they are shown on.
 */
data class EventData(
    val events: List<TmxEventListModel.EventInfo>,
    val screenType: EventsScreenType
)
