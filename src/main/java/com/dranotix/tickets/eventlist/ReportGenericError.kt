/*
 * Publishes an error state built from only a false argument.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState

internal suspend fun EventsViewModel.reportGenericError() {
    eventListBusManager.setState(EventListState.ReportError(false))
}
