/*
 * Builds one event ticket per transfer detail item, in list order. Each ticket takes its transfer,
 * order, section, row, seat and count fields from the item, and its streaming, source and TMTT
 * flags from the shared event info. setTransferStatus then sets the status text from the item's
 * status.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody

class TicketTransferMapper {

    /**
     * Only "complete" and "pending" change mTransferStatus. Any other status, including null,
     * leaves the value the new EventTicket already had.
     */
    private fun setTransferStatus(ticket: TmxEventTicketsResponseBody.EventTicket, transferItem: TmxTransferDetailsResponseBody.TmxTransferDetailItem) {
        if ("complete" == transferItem.status) {
            ticket.mTransferStatus = "TRANSFER COMPLETE"
        }
        if ("pending" == transferItem.status) {
            ticket.mTransferStatus = "TRANSFER PENDING"
        }
    }

    fun map(eventInfo: TmxEventListModel.EventInfo, transferItemList: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>): List<TmxEventTicketsResponseBody.EventTicket> {
        return arrayListOf<TmxEventTicketsResponseBody.EventTicket>().apply list@{
            transferItemList.forEach { transferItem ->
                TmxEventTicketsResponseBody.EventTicket().apply {
                    mTransferDate = transferItem.transferDate
                    mTransferId = transferItem.transferId
                    recipient = transferItem.recipient
                    mStreamingEvent = eventInfo.mStreamingEvent
                    source = eventInfo.mSource
                    mUseTmtt = eventInfo.mUseTmtt
                    mRefOrderId = transferItem.refOrderId
                    mSectionLabel = transferItem.sectionLabel
                    mRowLabel = transferItem.rowLabel

                    // A blank end seat counts as absent, so start 12 with end "14" gives "12-14",
                    // while end " " gives "12".
                    val endSeatNumber = if (transferItem.endSeatNumber?.isBlank() == true) null else transferItem.endSeatNumber
                    mSeatLabel = if (endSeatNumber != null) transferItem.startSeatNumber.toString() + "-" + transferItem.endSeatNumber else transferItem.startSeatNumber.toString()

                    mTransferSentCount = transferItem.ticketCount

                    setTransferStatus(this, transferItem)
                    // The list label is needed because inside the inner apply, this is the ticket,
                    // not the result list.
                    this@list += this
                }
            }
        }
    }
}
