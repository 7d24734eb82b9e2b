/*
 * Turns each loaded events result into tab counters and a per-tab list or empty state, written
 * back into the same shared events bus. The view model exposes the two bus managers' state flows
 * unchanged and, on creation, starts collecting the events state in its own scope. The screen type
 * decides which tab's list state is produced. The public methods launch coroutines that post
 * refresh requests or invite events to the managers. Factory only hands back an already built
 * instance.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class TmxEventListViewModel(
        private val eventsBusManager: EventListBusManager,
        private val invitesBusManager: InvitesBusManager,
        private val screenType: EventsScreenType
) : ViewModel() {
    val state = eventsBusManager.state
    val invites = invitesBusManager.states

    init {
        viewModelScope.launch {
            // setState writes into the flow being collected here, so only EventsLoaded does any
            // work and the states it emits fall through the when untouched; collectLatest cancels
            // an unfinished pass when a newer state arrives.
            state.collectLatest {
                when (it) {
                    is EventListState.EventsLoaded -> {
                        // A missing section or list counts as zero, e.g. 3 upcoming and null past
                        // events give counters (3, 0).
                        val upcomingEventsCount = it.events.upcomingEvents?.events?.size ?: 0
                        val pastEventsCount = it.events.pastEvents?.events?.size ?: 0
                        eventsBusManager.setState(EventListState.EventTabCounters(upcomingEventsCount, pastEventsCount))

                        if (screenType == EventsScreenType.UPCOMING) {
                            // takeIf maps an empty list to null and let runs even on null, so an
                            // absent or empty upcoming list both end in NoUpcomingEvents.
                            it.events.upcomingEvents?.events?.takeIf { events -> events.size > 0 }.let { eventList ->
                                if (eventList != null) {
                                    eventsBusManager.setState(EventListState.UpcomingEvents(eventList))
                                } else {
                                    eventsBusManager.setState(EventListState.NoUpcomingEvents)
                                }
                            }
                        }

                        if (screenType == EventsScreenType.PAST) {
                            // Same rule as the upcoming tab: no past events or an empty list
                            // yields NoPastEvents.
                            it.events.pastEvents?.events?.takeIf { events -> events.size > 0 }.let { eventList ->
                                if (eventList != null) {
                                    eventsBusManager.setState(EventListState.PastEvents(eventList))
                                } else {
                                    eventsBusManager.setState(EventListState.NoPastEvents)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun dispatchInviteEvent(event: InvitesEvents){
        viewModelScope.launch { invitesBusManager.dispatchEvent(event) }
    }

    fun forceEventsRefresh(params: EventRefreshParams) {
        viewModelScope.launch { eventsBusManager.setState(EventListState.ForceEventsRefresh(params)) }
    }

    fun refreshEventsList(params: EventRefreshParams) {
        viewModelScope.launch { eventsBusManager.setState(EventListState.RefreshEventsList(params)) }
    }

    /**
     * create ignores modelClass and returns the given instance, so it must only be asked for a
     * type TmxEventListViewModel can be cast to.
     */
    class Factory(private val viewModel: TmxEventListViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModel as T
        }
    }
}
