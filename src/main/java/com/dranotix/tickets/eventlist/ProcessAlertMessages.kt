/*
 * Sends the alert messages to the event list bus as a processing state.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.event_tickets.EventListState

internal suspend fun EventsViewModel.processAlertMessages(
    alertMessages: List<TmxAlertMessageResponseObject>?,
) {
    // A null list stays null; any other list is passed on as a new mutable copy.
    eventListBusManager.setState(
        EventListState.ProcessTMXAlertMessages(alertMessages = alertMessages?.toMutableList()),
    )
}
