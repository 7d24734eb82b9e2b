/*
 * Reads and writes an event's ticket list through the injected list storage. Each list is keyed by
 * a file name built from the event, order, member and ticket type. Load and persist both build the
 * name with the same helper, so a load with the same arguments finds what a persist wrote. The
 * storage calls run directly inside suspendCoroutine on the calling coroutine's thread, with no
 * thread switch.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class FileTicketsLocalRepository(
    private val listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>
) : TicketsLocalRepository {

    override suspend fun loadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): List<TmxEventTicketsResponseBody.EventTicket> = suspendCoroutine { continuation ->
        val fileName = getFileName(eventInfo, orderId, memberId, ticketType)
        continuation.resume(listDataStorage.getLatestKnownDataFromLocalFile(fileName))
    }

    override suspend fun persistTickets(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        orderId: String,
        memberId: String,
        ticketType: String
    ): Boolean = suspendCoroutine { continuation ->
        val fileName = getFileName(eventInfo, orderId, memberId, ticketType)
        // Passes the storage's success flag through unchanged.
        continuation.resume(listDataStorage.storeLatestDataToLocalFile(tickets, fileName))
    }

    // source_eventId_orderId_[-tapEventId]_ticketType_.ser
    private fun getFileName(eventInfo: TmxEventListModel.EventInfo, orderId: String, memberId: String, ticketType: String): String {
        // A source not listed below gets an empty prefix, so the name starts with an underscore.
        val sourcePrefix = when (eventInfo.mSource) {
            EventSource.HOST -> "host"
            // Archtics files are kept separate per member. Dots become dashes, so member "a.b"
            // gives the prefix "a-b".
            EventSource.ARCHTICS -> memberId.replace(".", "-")
            EventSource.MICROFLEX -> "microflex"
            else -> ""
        }
        // A slash would be read as a directory separator, so order "12/3" becomes "12-3".
        val fixedOrderId = orderId.replace("/", "-")
        var seriesChildSuffix = ""
        // Only a series child with a non-blank tap event id gets a suffix, so children that share
        // an event id map to different files.
        if (eventInfo.isSeriesChild()) {
            val tapEventId = eventInfo.tapEventId
            if (!tapEventId.isNullOrBlank()) {
                seriesChildSuffix = "-" + eventInfo.tapEventId
            }
        }
        // For example, source HOST, event "E1", order "12/3", no suffix and type "T" give
        // "host_E1_12-3__T_.ser". The empty suffix leaves a double underscore.
        return "${sourcePrefix}_${eventInfo.mEventId}_${fixedOrderId}_${seriesChildSuffix}_${ticketType}_.ser"
    }
}
