/*
 * Callback pair for the event list fetch; the failure text may be null.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent

/**
 * Receives the result of TicketsSDKSingleton.getEvents: the fan's events, or the error body.
 */
interface EventsListener {
    fun onEventsSuccess(events: List<TmEvent>)

    fun onEventsFailure(error: String?)
}
