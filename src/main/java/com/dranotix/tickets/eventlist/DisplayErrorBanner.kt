/*
 * Posts an error banner state that carries the model's alreadyRetried flag and a retry action. The
 * retry action marks the model as retried, shows progress, and restarts list loading with the
 * network helper's events listener.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.launch

internal fun EventsViewModel.displayErrorBanner(
    errorType: ErrorBannerHelper.ErrorType,
    statusCode: Int
) {
    viewModelScope.launch {
        eventListBusManager.setState(
            EventListState.DisplayErrorBanner(
                errorType,
                statusCode,
                model.alreadyRetried
            ) { retryEventList(this@displayErrorBanner) }
        )
    }
}

internal fun retryEventList(model: EventsViewModel) {
    Log.d("EventsViewModel", "Retry the eventList request")
    // This is set before reloading, so a banner posted after a failed retry carries alreadyRetried
    // as true.
    model.model.alreadyRetried = true
    model.viewModelScope.launch {
        model.eventListBusManager
            .setState(EventListState.DisplayProgress(true))
    }
    model.model.startLoadingList(model.networkHelper.mEventsListener)
}
