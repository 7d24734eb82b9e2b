/*
 * Hides the progress indicator first, then posts the expired-session state on the event list bus.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState

internal suspend fun onExpiredSession(viewModel: EventsViewModel) {
    viewModel.eventListBusManager.setState(EventListState.DisplayProgress(false))

    viewModel.eventListBusManager.setState(EventListState.ShowExpiredSession)
}
