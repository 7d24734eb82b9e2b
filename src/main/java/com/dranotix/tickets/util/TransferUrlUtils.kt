/*
 * Builds transfer endpoint URLs by appending a path and query string to TMX_BASE_URL and
 * TMX_URL_CONFIG. getTransferUrl and getTransferUrlForMfa differ only in the "/mfa" segment, and
 * both share the same per-ticket query built by toTransferParams. The archtics-details and cancel
 * builders assemble their own queries from plain arguments.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.TmxGlobalConstants.TMX_BASE_URL
import com.dranotix.tickets.TmxGlobalConstants.TMX_URL_CONFIG
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource

object TransferUrlUtils {

    @JvmStatic
    fun getTransferUrl(ticket: EventTicket): String {
        return TMX_BASE_URL + TMX_URL_CONFIG + "/transfers.json" + ticket.toTransferParams()
    }

    @JvmStatic
    fun getTransferUrlForMfa(ticket: EventTicket): String {
        return TMX_BASE_URL + TMX_URL_CONFIG + "/mfa/transfers.json" + ticket.toTransferParams()
    }

    /**
     * Always begins with '?', so the result must be appended to a path that has no query of its
     * own.
     */
    private fun EventTicket.toTransferParams(): String {
        val queryParams = StringBuilder()
        // The when is exhaustive, null included, and only HOST tickets send the reference order id
        // as orderId, while every other source sends the event id.
        val eventId = when (this.source) {
            null,
            EventSource.ARCHTICS,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> mEventId

            EventSource.HOST -> mRefOrderId
        }

        queryParams.append("?orderId=$eventId")
        // For example, a HOST ticket with mRefOrderId "R1", not streaming and without an event
        // code yields "?orderId=R1&streamingEvent=false".
        queryParams.append("&streamingEvent=$mStreamingEvent")

        // Only null is skipped here, so an empty code still appends "&eventCode=".
        if (mEventCode != null) {
            queryParams.append("&eventCode=$mEventCode")
        }

        return queryParams.toString()
    }

    @JvmStatic
    fun createArchticsTransferDetailsUrl(eventId: String): String {
        // Queries by eventId rather than orderId, and adds no streaming flag.
        return "$TMX_BASE_URL$TMX_URL_CONFIG/transfers.json?eventId=$eventId"
    }

    @JvmStatic
    fun getCancelTransferUrl(
        transferId: String, orderId: String, streamingEvent: Boolean,
        eventId: String?, eventCode: String?, encodedOrderId: String?
    ): String {
        // Despite its name, this builder holds the whole URL, path included, and not only the
        // query.
        val queryParams = StringBuilder()

        queryParams.append("$TMX_BASE_URL$TMX_URL_CONFIG/transfers/$transferId.json")
        queryParams.append("?orderId=$orderId")
        queryParams.append("&streamingEvent=$streamingEvent")

        // The three optional parameters are left out when null or empty. For example, transferId
        // "T9", orderId "O1", streaming true and eventCode "C" give
        // ".../transfers/T9.json?orderId=O1&streamingEvent=true&eventCode=C".
        if (!eventId.isNullOrEmpty()) {
            queryParams.append("&eventId=$eventId")
        }

        if (!eventCode.isNullOrEmpty()) {
            queryParams.append("&eventCode=$eventCode")
        }

        if (!encodedOrderId.isNullOrEmpty()) {
            queryParams.append("&encodedOrderId=$encodedOrderId")
        }

        return queryParams.toString()
    }
}
