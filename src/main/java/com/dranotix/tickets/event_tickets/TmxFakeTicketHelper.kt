/*
 * Builds the date-and-venue line for an event's tickets from the event list's EventInfo,
 * formatting the date through DateUtil and joining it with the venue through a string resource.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil

/**
 * Event texts for the tickets of an event, worked out from the event as the list shows it.
 */
class TmxFakeTicketHelper(
    private val context: Context,
    private val eventInfo: TmxEventListModel.EventInfo
) {

    /**
     * The event's date and venue, joined as the event list shows them; either one alone when the
     * other is missing.
     */
    fun prepareEventDateTimeDescription(): String {
        val date = DateUtil.getFormattedDate(context, eventInfo.mEventDate).orEmpty()
        val venue = eventInfo.mEventVenue.orEmpty()
        // Null parts were turned into empty strings above, so only emptiness is tested here: with
        // both parts the resource joins them, with only a venue the venue is returned, and with
        // neither the second branch returns an empty string.
        return when {
            date.isNotEmpty() && venue.isNotEmpty() ->
                context.getString(R.string.tickets_event_date_venue, date, venue)
            date.isEmpty() -> venue
            else -> date
        }
    }
}
