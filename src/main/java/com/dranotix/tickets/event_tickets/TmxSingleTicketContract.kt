/*
 * Defines the two sides of one ticket card. The presenter owns a TmxSingleTicketModel and decides
 * what to show. The view renders content, toggles the posting and transfer buttons, and opens
 * detail screens, web views, downloads and MFA prompts. Connectivity reaches the presenter as a
 * flag on start, loading changes and connection changes.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource

/**
 * Contract between one ticket card of the tickets pager and its presenter: the presenter picks the
 * card's state and buttons, the view shows them and opens the screens behind them.
 */
interface TmxSingleTicketContract {

    /**
     * Rendering and navigation calls the presenter makes on its card.
     */
    interface View {
        fun applyBranding(ticketInfo: EventTicket)
        fun displaySectionAndRow(section: String, row: String)
        fun displaySeatInfo(seatInfo: String)
        fun displayInfoIcon(display: Boolean)
        fun checkIfSeatRangeFits()
        fun displayVerifiedLogo(display: Boolean)
        fun displayNoInfoTicketHeader()
        fun displayTicketImageData(ticketImageData: TicketImageData)
        fun displaySeatSupressionViews(data: SeatSupression)
        fun setAvailableTicket()

        /**
         * Detail screens opened after the matching Presenter tap method, each handed the ticket to
         * show.
         */
        fun displayBarcodedTicket(position: Int, ticketInfo: EventTicket)
        fun displayTicketsForSuperbowl(position: Int, ticketInfo: EventTicket)
        fun displayTicketDetails(ticketInfo: EventTicket, position: Int)
        fun displayTicketInfo(ticketInfo: EventTicket)
        fun displayUPSTrackPackage(ticketInfo: EventTicket)
        fun displayFlashSeatsTickets(ticketInfo: EventTicket)
        fun displayParkwhizTickets(ticketInfo: EventTicket)
        fun displayCancelPostedTicket(ticketInfo: EventTicket)
        fun displayCancelTransferForTicket(ticketInfo: EventTicket)

        /**
         * Cancel and edit accept a null EventSource, while manage requires one.
         */
        fun launchCancelPostingWebView(eventId: String, postingId: String, eventSource: EventSource?)
        fun launchEditListingWebView(eventId: String, postingId: String, eventSource: EventSource?)
        fun launchManagePostingWebView(eventSource: EventSource)
        fun launchLiveStream(link: String)
        fun showUrl(ticketInfo: EventTicket, url: String)
        fun onAndroidPayPresenceError()

        /** Third-party PDF tickets: download progress, failure, and the chooser for the saved file. */
        fun showDownloadingProgress(show: Boolean)
        fun displayDownloadError()
        fun displayIntentChooser(fileName: String)
        fun displayTmxToast()

        /**
         * Barcode path: loading indicator, MFA prompt, offline dialog, or device binding for the
         * given ids.
         */
        fun showViewTicketLoadingProgressBar(show: Boolean)
        fun showMFAForBarcode()
        fun showNoInternetDialog()
        fun startBindingProcess(deviceBindingId: String, ticketId: String, eventSource: EventSource?)

        /**
         * Each posting or transfer button has separate visibility and availability calls, so it
         * can stay shown but disabled.
         */
        fun showEditPostingButton()
        fun hideEditPostingButton()
        fun toggleEditPostingVisibility(isVisible: Boolean)
        fun toggleEditPostingAvailability(isEnabled: Boolean)
        fun toggleManagePostingVisibility(isVisible: Boolean)
        fun toggleManagePostingAvailability(isEnabled: Boolean)
        fun toggleCancelPostingVisibility(isVisible: Boolean)
        fun toggleCancelPostingAvailability(isEnabled: Boolean)
        fun toggleCancelTransferVisibility(isVisible: Boolean)
        fun toggleCancelTransferAvailability(isEnabled: Boolean)
    }

    /**
     * Driven by the card: start first, then loading and connection changes, then user taps.
     */
    interface Presenter {
        /**
         * The model holding the card's ticket, event and pager position.
         */
        fun getModel(): TmxSingleTicketModel
        fun getPosition(): Int
        /**
         * The three lifecycle calls each carry the current connectivity, so the presenter can pick
         * an offline path.
         */
        fun start(isConnected: Boolean)
        fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean)
        fun onConnectionChanged(isConnected: Boolean)
        fun loadAvailableTicket(isConnected: Boolean)
        fun manageButtonStates()
        fun setupEditPostingAvailability()
        /**
         * Yes-or-no answers that decide whether the posted-ticket and pending-transfer actions are
         * offered and enabled.
         */
        fun shouldShowEditAndCancelButtonsForPostedTicket(): Boolean
        fun shouldEnableCancelActionForPendingTransfer(): Boolean

        /** Suspending: MFA verification answers before the barcode opens. */
        suspend fun viewBarcodeTapped()
        /**
         * Suspending, so callers must run it in a coroutine.
         */
        suspend fun processBarcode()
        /**
         * Callbacks after a successful MFA check, one for viewing the barcode and one for saving
         * to the phone.
         */
        fun onMFASuccessForBarcode()
        fun onMFASuccessForSaveToPhone()

        fun ticketDetailsTapped()
        fun ticketInfoIconTapped()
        fun viewUPSTrackPackageTapped()
        fun viewFlashSeatsTapped()
        fun viewParkwhizTapped()
        fun viewSuperbowlTapped()
        fun watchOnTapped()
        fun cancelPostedTicketTapped()
        fun editPostedTicketTapped()
        fun managePostedTicketTapped()
        fun cancelTransferTapped()
        fun downloadThirdPartyTicket()
        fun showPdfViewer()
    }
}
