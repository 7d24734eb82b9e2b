/*
 * Publishes an error state with the given status code and message, passing false first.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState

internal suspend fun EventsViewModel.reportErrorState(statusCode: Int, error: String?) {
    eventListBusManager.setState(
        EventListState.ReportError(false, statusCode, error),
    )
}
