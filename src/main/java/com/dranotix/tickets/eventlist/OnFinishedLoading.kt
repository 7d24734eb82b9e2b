/*
 * Hides progress, passes the list to displayData, then posts LoadInvites, which is flagged true
 * when the list is empty.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState

internal suspend fun onFinishedLoading(
    viewModel: EventsViewModel,
    eventInfosList: List<TmxEventListModel.EventInfo>
) {
    viewModel.eventListBusManager
        .setState(EventListState.DisplayProgress(false))

    viewModel.displayData(eventInfosList)

    viewModel.eventListBusManager
        .setState(EventListState.LoadInvites(eventInfosList.isEmpty()))
}
