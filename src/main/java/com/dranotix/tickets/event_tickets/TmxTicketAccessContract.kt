/*
 * Declares the two sides of the ticket access screen. The presenter receives start, alert, back,
 * help, page-change and background events, and it answers through View calls that set the title,
 * the ticket pages, the voucher tab, branding, background and alerts.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

/**
 * Contract between the ticket access screen (tickets and voucher tabs) and its presenter.
 */
interface TmxTicketAccessContract {
    interface View {
        fun displayEventTitle(eventName: String?, eventDate: String, eventVenue: String?)
        fun updateEventTitle(eventName: String?)
        fun displayTickets(availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?, ticketPosition: Int)
        /**
         * Unlike displayTickets, this takes a non-null ticket list and passes the tab titles along
         * with it.
         */
        fun displayTicketsWithAddedValue(tabTitles: Array<String>, availableTickets: List<TmxEventTicketsResponseBody.EventTicket>, ticketPosition: Int)
        fun displayVoucherTab(hasSafetixAndVoucher: Boolean)
        fun setTicketsBrandingColor()
        fun displayPageNavigation(display: Boolean)
        /**
         * The View takes a non-null image URL, while onBackgroundChanged may receive null. The
         * presenter therefore has to deal with a missing URL before calling the View.
         */
        fun displayBackgroundImage(imageUrl: String)
        fun displayVipColor(vipColor: Int)
        fun handleBackPressed(currentPosition: Int)
        fun openHelp(eventTicket: TmxEventTicketsResponseBody.EventTicket?)
        fun refreshTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun sendAnalytics(eventTicket: TmxEventTicketsResponseBody.EventTicket?)
        fun displayAlertMessage(alertMessageResponseObject: TmxAlertMessageResponseObject)
    }

    interface Presenter {
        fun start(context: Context)
        fun checkIfAlertMessageRequested(context: Context)
        fun checkSecureTicketAndVoucher()
        fun onBackPressed(currentPosition: Int)
        fun onBackgroundChanged(imageUrl: String?, vipColor: Int)
        fun onHelpPressed()
        fun onPageChanged()
        fun setTicketsBrandingColor(context: Context)
        fun swapTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        /**
         * Receives the pager's current item position, the same kind of index that displayTickets
         * receives as ticketPosition.
         */
        fun updateTicketPosition(currentItemPosition: Int)
    }
}
