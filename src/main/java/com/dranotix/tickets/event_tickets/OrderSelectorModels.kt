/*
 * Narrows orders to the tickets whose posting or transfer status allows that action. Each
 * surviving order is rebuilt with the same order and only the remaining tickets.
 */
package com.dranotix.tickets.event_tickets

//returns OrderData[] that have TmxEventTicket[] elements marked as resale elegible
fun List<OrderData>.filterByResaleElegible() : ArrayList<OrderData> {
    return ArrayList(mapNotNull { orderData ->
        val eligibleTickets = orderData.tickets.filter { eventTicket ->
            eventTicket.mPostingStatus != "NOT AVAILABLE" && eventTicket.mPostingStatus != "SOLD"
        } as ArrayList<TmxEventTicketsResponseBody.EventTicket>
        // An order with no passing tickets is dropped, so the result can be shorter than the
        // input.
        if (eligibleTickets.isNotEmpty()) OrderData(orderData.order, eligibleTickets) else null
    })
}


//returns OrderData[] that have TmxEventTicket[] elements marked as transfer elegible
fun List<OrderData>.filterByTransferElegible() : ArrayList<OrderData> {
    return ArrayList(mapNotNull { orderData ->
        val eligibleTickets = orderData.tickets.filter { eventTicket ->
            eventTicket.mTransferStatus != "NOT AVAILABLE" && eventTicket.mTransferStatus != "TRANSFER COMPLETE"
        } as ArrayList<TmxEventTicketsResponseBody.EventTicket>
        // An order is kept only when at least one ticket passes the transfer filter.
        if (eligibleTickets.isNotEmpty()) OrderData(orderData.order, eligibleTickets) else null
    })
}
