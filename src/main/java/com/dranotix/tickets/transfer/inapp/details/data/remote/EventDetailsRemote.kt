/*
 * Declares the suspending fetch for one invite's event.
 */
package com.dranotix.tickets.transfer.inapp.details.data.remote

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel

/**
 * Source of one invite's event details; failures propagate to GetEventDetails, which turns them
 * into an Error result.
 */
interface EventDetailsRemote {
    /**
     * The return type is non-null, so a failed fetch can only surface as a thrown exception;
     * inviteId and source are required alongside the event id.
     */
    suspend fun fetchEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetailsDataModel
}
