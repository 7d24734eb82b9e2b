/*
 * Holds no state of its own beyond the model's current ticket. start draws a whole page once, in
 * this order: progress on, screen capture off, texts, seat restrictions, customer, entry layout,
 * progress off. updateTickets redraws only the texts when the pager hands over a different ticket.
 * The wallet handlers read the current ticket at click time, so they follow any update.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.R
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.mapToUI

/**
 * Drives one barcode page: the ticket's heading, gate, seat and holder texts, then exactly one
 * entry layout (Super Bowl, assigned, delayed, a non-mobile delivery option, or the secure entry
 * code with its wallet buttons).
 */
internal class TmxTicketBarcodePresenter(
    private val model: TmxTicketBarcodeModel,
    private val configManager: ConfigManager,
    private val seatSupressionLabels: SeatSupressionLabels
) : BasePresenter<TmxTicketBarcodeContract.View>(), TmxTicketBarcodeContract.Presenter {

    /**
     * Both ids come from the model's current ticket and change when updateTickets replaces it.
     */
    override val ticketId: String?
        get() = model.eventTicket.mTicketId

    override val eventId: String?
        get() = model.eventTicket.mEventId

    override suspend fun start(isDeviceConnected: Boolean, context: Context) {
        // With no view attached nothing is drawn, not even the progress indicator.
        val view = view ?: return
        view.showProgress(true)
        // Capture is blocked before any ticket content or entry code reaches the screen.
        view.disableScreenCapture()
        displayTicketTexts(view, context)
        // Seat restrictions appear only when the seat data exists and its list has entries.
        model.getSeatData(context.resources)?.seatRestrictions?.takeIf { it.isNotEmpty() }
            ?.let { view.displaySeatRestrictions(it) }
        // The name and the reference number are shown independently, so a customer with only one
        // of them shows only that one.
        model.getCustomerData()?.let { customer ->
            customer.customerDisplayName?.let { view.displayCustomerName(it.getDisplayName()) }
            customer.customerReferenceNumber?.let { view.displayCustomerReferenceNumber(it) }
        }
        displayEntry(view, isDeviceConnected)
        view.showProgress(false)
    }

    /**
     * The entry layouts are added to the page, so a new ticket only refreshes the texts; the
     * entry code follows the ticket's own page.
     */
    override suspend fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket, context: Context) {
        // A ticket equal to the current one leaves the page untouched.
        if (eventTicket == model.eventTicket) return
        model.eventTicket = eventTicket
        view?.let { displayTicketTexts(it, context) }
    }

    override fun handleLiveNationColorization() {
        val view = view ?: return
        val branding = model.hostV3Branding ?: return
        // Nothing happens without branding or when the view reports no colorization support.
        if (view.isAppSupportingColorization()) {
            view.applyLiveNationColorization(branding.backgroundColor, branding.textColor, branding.textColor)
        }
    }

    override fun saveToAndroidPayClicked() {
        view?.displayAndroidPay(model.getSaveToAndroidPayUrl(), model.eventTicket.mEventId)
    }

    override fun saveToGoogleWalletClicked() {
        view?.displayGoogleWallet(model.getSaveToAndroidPayUrl(), model.eventTicket)
    }

    private fun displayTicketTexts(view: TmxTicketBarcodeContract.View, context: Context) {
        view.displayTicketHeading(model.getTicketHeading(context.resources))
        view.displayEntryGate(model.getEntryGate())
        // Builds a SeatSupressionManager for the current ticket and invokes it; its result decides
        // which seat views the page shows.
        view.displaySeatSupressionViews(SeatSupressionManager(configManager, model.eventTicket, seatSupressionLabels)())
    }

    private fun displayEntry(view: TmxTicketBarcodeContract.View, isDeviceConnected: Boolean) {
        val assign = model.getAssign()
        val deliveryServiceType = model.deliveryServiceType
        val segmentType = model.getSegmentType()
        // The first branch that matches wins, so a Super Bowl ticket never shows the assign,
        // delayed, delivery or entry code layouts.
        when {
            model.isForTheSuperbowl() -> view.displaySuperBowlTicket(
                model.getSectionInfo(), model.getRowInfo(), model.getSeatInfo(), model.getDelivery()
            )
            // Without a signed-in user the page shows the default "assign your ticket" title.
            assign != null -> view.displayAssignTicket(AssignInjector.getPSDKBridge()?.getCurrentUser()?.let { user ->
                with(model.eventTicket) { assign.mapToData(mTicketId.orEmpty(), mEventId.orEmpty(), user).mapToUI(mOrderId, user, null) }
            }, R.string.tickets_assign_faq_url)
            model.isTicketDelayed() -> view.displayDelayedTicket()
            // A delivery type other than NONE or UNKNOWN, in any letter case, is enough. For
            // example "mail" gives the delivery layout, while "none" or an empty type falls
            // through to the entry code.
            !deliveryServiceType.isNullOrEmpty() && !deliveryServiceType.equals("NONE", true) &&
                !deliveryServiceType.equals("UNKNOWN", true) -> view.displayDeliverableTicket(
                deliveryServiceType,
                TmxTicketBarcodeModel.SegmentType.NFC.name.equals(segmentType, true) ||
                    TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name.equals(segmentType, true)
            )
            else -> {
                val barcode = model.getAppropriateBarcodeNumber()
                // Without a stored code the page can only be filled online.
                if (barcode.isNullOrEmpty() && !isDeviceConnected) view.showNoInternetDialog()
                view.displaySecuredEntryView(barcode, isThirdPartySource(), retVersion())
                // The save-to-phone button is shown only when the ticket has a wallet token; the
                // Google Wallet button follows the configuration alone.
                view.displaySaveToPhoneButton(!model.getAndroidWalletJwt().isNullOrEmpty())
                view.displayGoogleWalletButton(configManager.isFanWalletEnabled())
            }
        }
    }

    /**
     * Only the three third-party sources count; any other source, including a null one, gives
     * false.
     */
    private fun isThirdPartySource(): Boolean = when (model.getTicketSource()) {
        EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> true
        else -> false
    }

    /** A token bound to the device is polled encrypted from the secure entry service. */
    private fun retVersion(): RetVersion =
        if (model.getBindingRequired()) RetVersion.Encrypted else RetVersion.Default
}
