/*
 * Copies a parsed event-list entry into the Event model used elsewhere. Most fields pass through
 * unchanged, while a few are derived.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.Event
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

fun TmxEventListResponseBody.TmEvent.toPresenceEvent(): Event {
    // The first seventeen arguments are positional, so their order must match Event's constructor.
    // The source becomes true only for HOST, and manageUrl is null when ticketManagement is null,
    // while the whole ticketManagement object is passed on as well.
    return Event(
            this.eventId,
            this.tapEventId,
            this.hostEventId,
            this.eventName,
            this.mEventImage,
            this.ticketManagement?.manageUrl,
            this.mArchticsEventCode,
            this.eventStatus,
            this.mColor,
            this.eventDate,
            this.isPastEvent,
            this.source == EventSource.HOST,
            this.isSeriesChild,
            this.isStreamingEvent,
            this.isSportXREvent,
            this.mPromoterBranding,
            this.mHealthCheck ,
            venue =this.mVenue,
            attraction = this.mAttraction,
            hostOrders = this.hostOrders,
            eventOrderIds = this.eventOrderIds,
            ticketCount = this.mTicketCount,
            isF2FExchangeEnabled = this.isF2FExchangeEnabled,
            ticketManagement = this.ticketManagement
    )
}
