/*
 * Routes an event-list state to the matching refresh. Both cases copy the same six fields from the
 * state's params into a new EventRefreshParams. ForceEventsRefresh then calls forceEventsRefresh,
 * and RefreshEventsList calls refreshEventList.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams

internal suspend fun EventsViewModel.handleEventListState(state: EventListState) {
    when (state) {
        is EventListState.ForceEventsRefresh -> {
            // The params are copied field by field, so a field added to either params type has to
            // be copied in both branches.
            val eventRefreshParams = EventRefreshParams(
                isDeviceConnected = state.params.isDeviceConnected,
                regetMemberInfoIfDirty = state.params.regetMemberInfoIfDirty,
                lastUpdated = state.params.lastUpdated,
                makeIntervalTimeText = state.params.makeIntervalTimeText,
                bannerLine1 = state.params.bannerLine1,
                bannerLine2 = state.params.bannerLine2
            )
            forceEventsRefresh(params = eventRefreshParams)
        }
        is EventListState.RefreshEventsList -> {
            val refreshEventsParams = EventRefreshParams(
                isDeviceConnected = state.params.isDeviceConnected,
                regetMemberInfoIfDirty = state.params.regetMemberInfoIfDirty,
                lastUpdated = state.params.lastUpdated,
                makeIntervalTimeText = state.params.makeIntervalTimeText,
                bannerLine1 = state.params.bannerLine1,
                bannerLine2 = state.params.bannerLine2
            )
            refreshEventList(params = refreshEventsParams)
        }
    }
}
