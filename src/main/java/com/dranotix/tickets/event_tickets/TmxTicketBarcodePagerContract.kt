/*
 * Splits the barcode pager into a View that draws the ticket pages, the background and the
 * device-time modal, and a Presenter that starts it, maps page indexes to ticket indexes, follows
 * page changes and takes a new ticket list together with the page to keep open.
 */
package com.dranotix.tickets.event_tickets

/**
 * Contract between the barcode pager screen and its presenter, and the callback through which the
 * pager tells its host which background belongs to the ticket on screen.
 */
interface TmxTicketBarcodePagerContract {
    interface View {
        fun displayTickets(availableTickets: List<TmxEventTicketsResponseBody.EventTicket>, currentPosition: Int)
        fun displayBackgroundImage(imageUrl: String, vipColor: Int)
        /**
         * Lets the presenter ask which page is on screen, for example after swapping the tickets.
         */
        fun getCurrentPagerIndexPosition(): Int
        fun showTOTPModal()
    }

    interface Presenter {
        fun start()
        fun getCurrentTicketIndex(index: Int): Int
        fun pageChanged(newPosition: Int)
        fun swapTickets(allTickets: List<TmxEventTicketsResponseBody.EventTicket>, currentPosition: Int)
    }

    /** Implemented by the screen hosting the pager; vipColor -1 means the ticket has no VIP colour. */
    interface BackgroundChangeListener {
        fun onBackgroundChanged(imageUrl: String, vipColor: Int, position: Int)
    }
}
