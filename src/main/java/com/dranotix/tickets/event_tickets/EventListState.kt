/*
 * Objects are stateless signals, while data classes carry one update's payload and compare by
 * value, so equal posts are equal messages. The class is abstract rather than sealed, so a when
 * used as an expression over it needs an else branch.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * The states that the event list screens share through the EventListBusManager.
 */
abstract class EventListState {
    object CheckIfShowWebURL : EventListState()
    object Reset : EventListState()
    object NoPastEvents : EventListState()
    object NoUpcomingEvents : EventListState()
    object LogLastUpdate : EventListState()
    object ShowExpiredSession : EventListState()

    data class DisplayProgress(val isLoading: Boolean) : EventListState()

    /**
     * The callback lambda takes part in equals, so two banners equal in every other field differ
     * unless they share one lambda instance.
     */
    data class DisplayErrorBanner(
        val errorType: ErrorBannerHelper.ErrorType,
        val statusCode: Int,
        val repeated: Boolean,
        val callback: () -> Unit
    ) : EventListState()

    data class DisplayLongErrorBanner(
        val line1: String,
        val line2: String,
        val codeError: Double,
        val buttonType: TmxSnackbar.ButtonType,
        val vShift: Int
    ) : EventListState()

    data class Events(val events: EventData) : EventListState()

    /**
     * Internal, so only this module can create or match it.
     */
    internal data class EventsLoaded(val events: EventsData) : EventListState()

    data class EventTabCounters(val upcomingEvents: Int, val pastEvents: Int) : EventListState()

    data class UpcomingEvents(val events: List<TmxEventListModel.EventInfo>) : EventListState()

    data class PastEvents(val events: List<TmxEventListModel.EventInfo>) : EventListState()

    data class LoadInvites(val isEventsEmpty: Boolean) : EventListState()

    /**
     * A plain class, compared by identity; it keeps the list it was given rather than a copy and
     * exposes it as read-only, and a null list stays null.
     */
    class ProcessTMXAlertMessages(alertMessages: MutableList<TmxAlertMessageResponseObject>?) : EventListState() {
        val messages: List<TmxAlertMessageResponseObject>? = alertMessages
    }

    data class ReportError(
        val isEmpty: Boolean,
        val statusCode: Int? = null,
        val error: String? = null
    ) : EventListState()

    data class ForceEventsRefresh(val params: EventRefreshParams) : EventListState()

    data class RefreshEventsList(val params: EventRefreshParams) : EventListState()
}
