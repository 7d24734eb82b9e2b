/*
 * Splits an event's tickets into those available for posting and those available for transfer,
 * keeping input order.
 */
package com.dranotix.tickets.event_tickets

class AvailablePostingTransferMapper {

    fun getAvailablePostingTransferTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>?): TicketsFetcher.PostingTransferTickets{
        if (tickets == null) {
            // No ticket list: both lists keep their default values
            return TicketsFetcher.PostingTransferTickets()
        }

        val postingTickets: MutableList<TmxEventTicketsResponseBody.EventTicket> = mutableListOf()
        val transferTickets: MutableList<TmxEventTicketsResponseBody.EventTicket> = mutableListOf()
        // The two checks are independent, so a ticket whose transfer and posting statuses are both
        // AVAILABLE lands in both lists; a null status simply fails the comparison.
        tickets.forEach {
            if("AVAILABLE" == it.mTransferStatus){
                transferTickets.add(it)
            }
            if("AVAILABLE" == it.mPostingStatus){
                postingTickets.add(it)
            }
        }

        return TicketsFetcher.PostingTransferTickets(postingTickets, transferTickets)

    }
}
