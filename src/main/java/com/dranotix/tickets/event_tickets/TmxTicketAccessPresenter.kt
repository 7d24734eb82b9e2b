/*
 * Connects the ticket-access model to its view. start shows the event header, the paging control
 * and the ticket pages, then the one-time alert. The other callbacks map pager positions through
 * the model and pass the results to the view, and each view call is skipped while no view is
 * attached.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil

internal class TmxTicketAccessPresenter(
    private val model: TmxTicketAccessModel
) : BasePresenter<TmxTicketAccessContract.View>(), TmxTicketAccessContract.Presenter {

    override fun checkIfAlertMessageRequested(context: Context) {
        val alertMessage = model.alertMessages
        val isAlertBarcodeMessageShown = CommonUtils.getPreferenceValue(context, "alert_message_barcode_shown_before", false)
        // The shown flag is saved before the alert is displayed, so the alert appears at most once
        // for the stored preferences.
        if (alertMessage != null && !isAlertBarcodeMessageShown) {
            CommonUtils.savePreference(context, "alert_message_barcode_shown_before", true)
            view?.displayAlertMessage(alertMessage)
        }
    }

    override fun checkSecureTicketAndVoucher() {
        // getOrNull gives null for the -1 position the model produces when the ticket was filtered
        // out, and isSafetix then returns false.
        val ticket = model.availableTickets.getOrNull(model.ticketPosition)
        val isTicketWithVoucher = model.isSafetix(ticket) && !ticket?.addedValues.isNullOrEmpty()
        view?.displayVoucherTab(isTicketWithVoucher)
    }

    override fun onBackPressed(currentPosition: Int) {
        // Maps the pager position back to the ticket's index in the full list, or -1 if that
        // position holds no ticket.
        val index = model.tickets.indexOf(model.availableTickets.getOrNull(currentPosition))
        view?.handleBackPressed(index)
    }

    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int) {
        // -1 means no VIP color. A color takes precedence over the background image, and with
        // neither one nothing is displayed.
        when {
            vipColor != -1 -> view?.displayVipColor(vipColor)
            !imageUrl.isNullOrEmpty() -> view?.displayBackgroundImage(imageUrl)
        }
    }

    override fun onHelpPressed() {
        view?.openHelp(model.availableTickets.firstOrNull())
    }

    override fun onPageChanged() {
        view?.updateEventTitle(model.eventName)
    }

    override fun setTicketsBrandingColor(context: Context) {
        if (ConfigManager.getInstance(context).isClippers) view?.setTicketsBrandingColor()
    }

    override fun start(context: Context) {
        val eventDate = DateUtil.getFormattedDate(context, model.eventDate)
        // The !! throws if DateUtil returns null for the event date.
        view?.displayEventTitle(model.eventName, eventDate!!, model.eventVenue)
        view?.displayPageNavigation(model.availableTickets.size > 1)
        val tabTitles = model.tabTitles
        when {
            // The added-value tabs are used only when some available ticket has added values and
            // there is more than one tab title.
            model.availableTickets.any { !it.addedValues.isNullOrEmpty() } && tabTitles.size > 1 ->
                view?.displayTicketsWithAddedValue(tabTitles, model.availableTickets, model.ticketPosition)
            else -> view?.displayTickets(model.availableTickets, model.ticketPosition)
        }
        view?.sendAnalytics(model.availableTickets.firstOrNull())
        checkIfAlertMessageRequested(context)
    }

    override fun swapTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        model.swapTickets(eventTickets)
        view?.refreshTickets(model.availableTickets)
    }

    override fun updateTicketPosition(currentItemPosition: Int) {
        model.updateTicketPosition(currentItemPosition)
    }
}
