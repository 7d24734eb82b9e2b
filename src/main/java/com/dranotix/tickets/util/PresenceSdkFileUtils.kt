/*
 * Builds cache file names for ticket lists and loads or saves those lists through
 * TmxListDataStorage, returning an empty list or false when context, name or list is missing.
 * Names join a member part, event ID, order ID and optional suffix with underscores and end in
 * ".ser", so a list is found only when the same name is built for storing and retrieving.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.ShortEvent
import java.util.Locale

object PresenceSdkFileUtils {
    @JvmStatic
    fun buildTicketsFilename(eventInfo: ShortEvent?, orderId: String?, memberId: String?) =
        String.format(
            Locale.getDefault(), "%s_%s_%s_%s%s", when (eventInfo?.source) {
                // Any non-host source, and a null event, uses the member ID with dots turned into
                // dashes; host uses "host". Null values print as "null".
                null, EventSource.ARCHTICS, EventSource.MICROFLEX, EventSource.SPORTXR, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> memberId?.replace(
                    ".",
                    "-"
                )
                // Child events with a tap ID add "-" plus that ID after the last underscore.
                EventSource.HOST -> "host"
            }, eventInfo?.eventId, orderId?.replace("/", "-"),
            if (eventInfo?.isChild == true && !eventInfo.tapEventId.isNullOrEmpty()) {
                "-${eventInfo.tapEventId}"
            } else {
                ""
            }, ".ser"
        )

    /**
     * Same layout without source check or child suffix: member "1.2", event "E1", order "A/B"
     * gives "1-2_E1_A-B_.ser".
     */
    @JvmStatic
    fun buildTicketsFilename(eventId: String?, orderId: String?, memberId: String?) = String.format(
        Locale.getDefault(),
        "%s_%s_%s_%s%s",
        memberId?.replace(".", "-"),
        eventId,
        orderId?.replace("/", "-"),
        "",
        ".ser"
    )

    @JvmStatic
    fun retrieveTicketList(
        context: Context?,
        fileName: String?
    ): List<EventTicket> {
        // A null storage result also becomes an empty list.
        return if (context != null && !fileName.isNullOrEmpty()) {
            TmxListDataStorage<EventTicket>(context, EventTicket::class.java)
                .getLatestKnownDataFromLocalFile(fileName) ?: emptyList()
        } else emptyList()
    }

    @JvmStatic
    fun storeTicketList(
        context: Context?,
        ticketList: List<EventTicket>?,
        fileName: String?
    ): Boolean {
        // Otherwise returns whatever the storage call reports.
        return if (context != null && !fileName.isNullOrEmpty() && ticketList != null) {
            TmxListDataStorage<EventTicket>(context, EventTicket::class.java)
                .storeLatestDataToLocalFile(ticketList, fileName)
        } else false
    }
}
