/*
 * Splits the ticket details screen into a View that shows one ticket and sends the screen-shown
 * analytics, and a Presenter with a grid column count.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * Contract between the ticket details screen and its presenter.
 */
internal interface TmxTicketDetailsContract {
    interface View {
        fun displayTicketDetails(ticketData: TmxEventTicketsResponseBody.EventTicket)
        fun sendTicketDetailsScreenShownAnalytics(eventId: String)
    }

    interface Presenter {
        val columnCount: Int
        fun start()
    }
}
