/*
 * Contract between the seat-selection screen and its presenter: start receives the tickets, the
 * operation and any saved group key and selection to restore, and the View's show and select
 * methods display the result. onSeatGroupSelected takes the current selection as arguments rather
 * than reading it from the view.
 */
package com.dranotix.tickets.common

import androidx.annotation.StringRes
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Contract between the specific-seat selection screen and its presenter.
 */
interface TmxSeatSelectionContract {
    interface View {
        fun showTitle(@StringRes titleRes: Int)
        /**
         * Seats come grouped by key; the same key is what selectSeats and onSeatGroupSelected
         * take.
         */
        fun showSeats(hashMap: Map<String, List<EventTicket>>, seatingMessage: String?)
        fun selectSeats(selectedGroupKey: String?, selectedTickets: List<EventTicket>?)
        fun showDialogContiguousSeatsError()
        fun showDialogDifferentGroupsWarning(
            groupKey: String,
            ticket: EventTicket,
            currentSelectedGroupKey: String?,
            currentSelectedTickets: List<EventTicket>?,
        )
    }

    interface Presenter {
        fun start(
            eventTickets: List<EventTicket>?,
            ticketOperation: TmxSpecificSeatSelectionView.TicketOperation?,
            savedGroupKey: String?,
            savedSelectedTickets: List<EventTicket>?,
        )

        fun onSeatGroupSelected(
            clickedGroupKey: String,
            clickedTicket: EventTicket,
            isCalledByUser: Boolean,
            currentSelectedGroupKey: String?,
            currentSelectedTickets: List<EventTicket>?,
        )
    }
}
