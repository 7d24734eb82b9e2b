/*
 * Copies event-level fields from an EventInfo onto each ticket of that event. In the same pass it
 * adds up resale and transfer counts from each ticket's status strings and writes them back onto
 * the EventInfo. map is the only public entry point: it first zeroes the event counts, then walks
 * the tickets in order. Both the tickets and the EventInfo are changed in place.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.network.TmxNetworkUtil

class EventTicketMapper {

    private fun computePostingStatus(
        eventInfo: TmxEventListModel.EventInfo,
        ticket: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Statuses must match these strings exactly. Example: tickets with SOLD, POSTED and any
        // other status give mResaleCount 2 and mResaleSoldCount 1.
        when(ticket.mPostingStatus) {
            "SOLD" -> {
                ticket.mResaleSoldCount = 1
                eventInfo.mResaleSoldCount++
                eventInfo.mResaleCount++
            }
            "POSTED", "PENDING POSTED" -> {
                ticket.mResaleListedCount = 1
                eventInfo.mResaleCount++
            }
        }
    }

    private fun computeTransferStatus(
        eventInfo: TmxEventListModel.EventInfo,
        ticket: TmxEventTicketsResponseBody.EventTicket
    ) {
        when(ticket.mTransferStatus) {
            "TRANSFER PENDING" -> {
                // A pending ticket adds its own mTransferSentCount to both event totals, while a
                // completed ticket adds exactly one and marks itself claimed.
                eventInfo.mTransferCount += ticket.mTransferSentCount
                eventInfo.mTransferSentCount += ticket.mTransferSentCount
            }
            "TRANSFER COMPLETE" -> {
                ticket.mTransferClaimedCount = 1
                eventInfo.mTransferCompleteCount++
                eventInfo.mTransferCount++
            }
        }
    }

    private fun resetEventInfoCounts(eventInfo: TmxEventListModel.EventInfo) {
        // Counts are zeroed only while the device is online; offline, another map call adds onto
        // the earlier totals instead of replacing them.
        if (TmxNetworkUtil.isDeviceConnected()) {
            with(eventInfo) {
                mResaleCount = 0
                mResaleSoldCount = 0
                mTransferCount = 0
                mTransferCompleteCount = 0
                mTransferSentCount = 0
            }
        }
    }

    fun map(tickets: List<TmxEventTicketsResponseBody.EventTicket>, eventInfo: TmxEventListModel.EventInfo, eventDescription: String) {
        resetEventInfoCounts(eventInfo)
        tickets.forEach { ticket ->
            ticket.apply {
                mEventId = eventInfo.mEventId
                // The ticket keeps its own name unless that name is null or blank.
                mEventName = if (mEventName.isNullOrBlank()) eventInfo.mEventName else mEventName
                mEventDescription = eventDescription
                mEventImageLink = eventInfo.mEventImageLink
                mIsPastEvent = eventInfo.mIsPastEvent
                mArtistId = eventInfo.mArtistId
                mArtistName = eventInfo.mArtistName
                mEventDate = eventInfo.mEventDate
                mVenue = eventInfo.mEventVenue
                mVenueDetails = eventInfo.mEventVenueDetails
                mIsF2FExchangeEnabled = eventInfo.mF2FExchangeEnabled
                mStreamingEvent = eventInfo.mStreamingEvent
                mPromoterBranding = eventInfo.mPromoterBranding
                mUseTmtt = eventInfo.mUseTmtt
                computePostingStatus(eventInfo, ticket)
                computeTransferStatus(eventInfo, ticket)

            }
        }
    }
}
