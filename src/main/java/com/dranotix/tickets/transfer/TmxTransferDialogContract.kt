/*
 * The View switches the bottom sheet between seat selection, recipient choice and the send form,
 * and reports errors. The Presenter takes the user's selection and contact details through its
 * setters and moves the flow on through its tapped callbacks. Tickets travel as nullable lists of
 * EventTicket, so either side may receive null.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/**
 * Contract between the transfer bottom sheet (seat selection, recipient choice, send form) and
 * its presenter.
 */
interface TmxTransferDialogContract {
    interface View {
        fun showSeatSelectionFragment(eventTickets: List<EventTicket>?)
        /**
         * Takes the earlier selected tickets and group key along with all the tickets, so the seat
         * screen can show a prior choice.
         */
        fun showSeatSelectionFragmentWithPreselectedSeats(
            eventTickets: List<EventTicket>?,
            selectedTickets: List<EventTicket>?,
            selectedGroupKey: String?,
        )
        fun showSendToFragment()
        fun showSendTicketsFragment(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            selectedTickets: List<EventTicket>?,
        )
        fun showProgress(progress: Boolean)
        fun showErrorMessageToRetry()
        fun showError(error: TmxTransferError?)
        fun showNumberParseError()
        fun showOfflineError()
        fun showInvalidNumberError()
        fun showNeedDifferentRecipientDialog()
        fun dismissWithStateLoss()
    }

    interface Presenter {
        fun start()
        fun backToSeatsTapped()
        fun enterRecipientTapped()
        fun sendToTapped()
        /**
         * Suspends, so it must be called from a coroutine; the caller decides whether the device
         * is online and whether the form is valid, and passes both in.
         */
        suspend fun onTransferClicked(
            isOnline: Boolean,
            isFormInputValid: Boolean,
            tmxInitiateTransferListener: TmxInitiateTransferListener?,
        )
        fun setSelectedGroupKey(groupKey: String?)
        fun setSelectedTickets(mSelectedTickets: List<EventTicket>?)
        fun setContactName(firstName: String?, lastName: String?)
        fun resetContactDetails()
        fun setNote(note: String?)
        fun setContactEmail(email: String)
        fun setContactPhone(phone: String)
        fun setCountryCode(countryOption: CountryOption)
    }
}
