package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.presence.RetVersion
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.ZalraBexUI

/**
 * Contract between the barcode screen and its presenter. The presenter drives everything through
 * View calls.
 */
internal interface TmxTicketBarcodeContract {

    interface View {
        fun showProgress(isLoading: Boolean)
        fun displayGoogleWallet(url: String?, ticket: TmxEventTicketsResponseBody.EventTicket?)
        fun displayAndroidPay(url: String?, eventId: String?)

        /**
         * Display the ticket Segment
         *
         * @param deliveryServiceType delivery service type of the ticket.
         * @param isNFCSegmentType    [true] if the ticket has an NFC segment type, [false] otherwise.
         */
        fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType: Boolean)

        /**
         * Display the ticket to be assigned
         *
         * @param ticket ticket to be assigned
         */
        fun displayAssignTicket(ticket: ZalraBexUI?, barcodeUrl: Int)
        fun displaySeatRestrictions(seatData: List<TMXSeatData.SeatRestriction>?)

        /**
         * Display "Delayed" ticket which cannot be displayed or used right now due to ticket delivery delays.
         */
        fun displayDelayedTicket()
        fun disableScreenCapture()
        /**
         * Super Bowl tickets show section, row and seat along with the delivery data instead of
         * the standard barcode layout.
         */
        fun displaySuperBowlTicket(section: String?, row: String?, seat: String?, delivery: TmxEventTicketsResponseBody.Delivery?)
        fun displayCustomerName(customerName: String?)
        fun displayEntryGate(entryGate: String?)
        fun displaySaveToPhoneButton(isVisible:Boolean)
        fun displayGoogleWalletButton(isVisible: Boolean)

        /**
         * Applies liveNationColorizationColors on the ticket card
         */
        fun applyLiveNationColorization(backgroundColor: String?, labelColor: String?, foregroundColor: String?)
        fun showNoInternetDialog()

        fun isAppSupportingColorization(): Boolean

        /**
         * Displays the ticket heading.
         * @param headingText heading text string
         */
        fun displayTicketHeading(headingText: String?)
        fun displaySeatSupressionViews(data: SeatSupression?)
        fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket)
        /**
         * Shows a rotating secure entry view. isThirdParty marks whether the token or barcode
         * comes from a third-party delivery, and retVersion selects the rendering version.
         */
        fun displaySecuredEntryView(secureTokenOrBarcode: String?, isThirdParty: Boolean, retVersion: RetVersion)
        fun displayCustomerReferenceNumber(customerId: String?)
    }

    interface Presenter {
        /**
         * Suspending, so callers must launch it from a coroutine. isDeviceConnected lets the
         * presenter choose between loading and showNoInternetDialog.
         */
        suspend fun start(isDeviceConnected: Boolean, context: Context)
        suspend fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket, context: Context)
        fun handleLiveNationColorization()
        val ticketId: String?
        val eventId: String?

        fun saveToAndroidPayClicked()
        fun saveToGoogleWalletClicked()
    }


}
