/*
 * Keeps the sorted ticket list for one ticket screen and the filtered subset the screen pages
 * through. That subset holds available tickets, or only completed Super Bowl tickets when
 * filterForSuperbowlOnly is set. The starting index is mapped from the full list into that subset,
 * and the event header fields come from its first ticket.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

internal class TmxTicketAccessModel(
    private val dataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
    val tabTitles: Array<String>,
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    ticketPosition: Int,
    private val filterForSuperbowlOnly: Boolean
) {
    private val _tickets: MutableList<TmxEventTicketsResponseBody.EventTicket> = tickets.sort().toMutableList()
    /**
     * Read-only views over the mutable lists, so anyone holding them still sees the new contents
     * after swapTickets refills them in place.
     */
    val tickets: List<TmxEventTicketsResponseBody.EventTicket> = _tickets

    private val _availableTickets = filterAvailableOrCompletedSuperbowl(this.tickets).toMutableList()
    val availableTickets: List<TmxEventTicketsResponseBody.EventTicket> = _availableTickets

    /**
     * This must be declared after both lists because it reads them during initialization. Example
     * with tickets [A,B,C] and available [A,C]: position 2 gives 1, position 1 gives -1 because B
     * was filtered out, and position 5 gives 1, the last available index (or -1 when no ticket is
     * available).
     */
    private var _ticketPosition: Int = convertAllToAvailableTicketsPosition(ticketPosition)
    val ticketPosition
        get() = _ticketPosition
    val vipColor = 0

    private fun convertAllToAvailableTicketsPosition(allTicketsPosition: Int): Int =
        if (allTicketsPosition >= _tickets.size) _availableTickets.size - 1
        else _availableTickets.indexOf(_tickets.getOrNull(allTicketsPosition))

    private fun filterAvailableOrCompletedSuperbowl(list: List<TmxEventTicketsResponseBody.EventTicket>) =
            list.filter { (!filterForSuperbowlOnly && isAvailable(it)) || isCompletedSuperbowlTicket(it) }

    /**
     * Any of the listed transfer or posting statuses rejects the ticket. Otherwise it passes if
     * the barcode is null or non-empty and the ticket is not delayed before its delivery date, or
     * if the barcode is null but a delivery segment type exists, or if a delivery service type is
     * set.
     */
    private fun isAvailable(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean =
            !ticket.mTransferStatus.equals("TRANSFER PENDING", ignoreCase = true) &&
            !ticket.mTransferStatus.equals("TRANSFER COMPLETE", ignoreCase = true) &&
            !ticket.mPostingStatus.equals("POSTED", ignoreCase = true) &&
            !ticket.mPostingStatus.equals("PENDING POSTED", ignoreCase = true) &&
            !ticket.mPostingStatus.equals("SOLD", ignoreCase = true) &&
            (ticket.barcode?.isNotEmpty() != false && (ticket.durationToDeliveryDate <= 0 || !isDelayed(ticket)) ||
            ticket.barcode == null && ticket.mDelivery?.segmentType != null ||
            ticket.mDeliveryServiceType?.isNotEmpty() == true)

    private fun isCompletedSuperbowlTicket(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean =
            ticket.isSuperbowl && ticket.mOrderStatus.equals("COMPLETED", ignoreCase = true)

    private fun isDelayed(ticket: TmxEventTicketsResponseBody.EventTicket) =
            ticket.mDelivery?.mThirdPartyStatus == "DELAYED"

    val alertMessages: TmxAlertMessageResponseObject?
        get() = dataStorage.getLatestKnownDataFromLocalFile("alert_message_barcode_view.dat")
    val eventDate: TmxEventListResponseBody.EventDate?
        get() = _availableTickets.firstOrNull()?.mEventDate
    val eventName: String?
        get() = _availableTickets.firstOrNull()?.mEventName
    val eventVenue: String?
        get() = _availableTickets.firstOrNull()?.mVenue

    fun isSafetix(availableTicket: TmxEventTicketsResponseBody.EventTicket?): Boolean =
            availableTicket?.delivery?.run{ segmentType.equals("ROTATING_SYMBOLOGY",ignoreCase = true) ||
                    segmentType.equals("NFC_ROTATING_SYMBOLOGY", ignoreCase = true)} ?: false

    /**
     * Refills both lists in place with the same sort and filter used at construction.
     */
    fun swapTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        _tickets.clear()
        _tickets.addAll(tickets.sort())
        _availableTickets.clear()
        _availableTickets.addAll(filterAvailableOrCompletedSuperbowl(_tickets))
    }

    fun updateTicketPosition(currentItem: Int) { _ticketPosition = currentItem }
}
