/*
 * Turns resale posting items into event tickets, at most one per posting item. map walks the
 * items, skips the ones that yield nothing, and passes each kept item with its first ticket and
 * full ticket list to getEventTicket, which builds the ticket.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

class TicketPostingMapper {
    fun map(postingItemList: List<TmxPostingDetailsResponseBody.TmxPostingItem>): List<TmxEventTicketsResponseBody.EventTicket> {
        return arrayListOf<TmxEventTicketsResponseBody.EventTicket>().apply {
            postingItemList.forEach { postingItem ->
                val tickets = postingItem.tickets
                // Items with a null or empty ticket list produce no event ticket.
                if (tickets.isNullOrEmpty()) return@forEach

                val ticket = tickets.first()
                // The first ticket's status decides for the whole item, so an item whose first
                // ticket is "AVAILABLE" is left out.
                if ("AVAILABLE" == ticket?.postingStatus) return@forEach

                this += getEventTicket(postingItem, ticket, tickets)
            }
        }
    }

    /**
     * Barcode, barcode URL, transfer status and render status come from the first ticket only when
     * the item holds more than one ticket, else they are null. The seat label then spans first to
     * last seat, so seats "5" and "8" give "5-8". The posting id falls back to the item's own.
     * "NOT AVAILABLE" becomes "POSTED", and any other status is passed through.
     */
    private fun getEventTicket(postingItem: TmxPostingDetailsResponseBody.TmxPostingItem, ticket: TmxPostingDetailsResponseBody.TmxPostingItem.Ticket, tickets: List<TmxPostingDetailsResponseBody.TmxPostingItem.Ticket>): TmxEventTicketsResponseBody.EventTicket = TmxEventTicketsResponseBody.EventTicket(
            mPostingId = ticket.postingId ?: postingItem.postingId,
            tmxPostingItem = TmxPostingDetailsResponseBody.TmxPostingItem(postingItem),
            mSectionLabel = ticket.sectionLabel,
            mRowLabel = ticket.rowLabel,
            mRefOrderId = ticket.orderId,
            mTicketTypeDescription = ticket.ticketType,
            ticketPrice = ticket.ticketPrice,
            mBarcode = if (tickets.size > 1) ticket.barcode else null,
            mDelivery = TmxEventTicketsResponseBody.Delivery(
                    mBarcodeUrl = if (tickets.size > 1) ticket.barcodeUrl else null
            ),
            source = ticket.mSource,
            mTransferStatus = if (tickets.size > 1) ticket.transferStatus else null,
            mRenderStatus = if (tickets.size > 1) ticket.renderStatus else null,
            mTransferId = ticket.ticketId,
            mSeatPostingId = ticket.seatPostingId,
            mPostingStatus = if (ticket.postingStatus != "NOT AVAILABLE") ticket.postingStatus else "POSTED",
            mSeatLabel = if (tickets.size > 1) "${ticket.seatLabel}-${tickets.last().seatLabel}" else ticket.seatLabel
    )
}
