package com.dranotix.tickets.moreticketactions

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * This class represents the State of more ticket actions webview feature.
 *
 */
internal data class MoreTicketActionsState(
    val webViewState: WebViewState = WebViewState.Idle,
    val seatSelectionState: SeatSelectionState = SeatSelectionState.Idle,
) {

    /**
     * This sealed class represents the WebView State for this feature.
     *
     */
    sealed class WebViewState {
        /**
         * Default for new states; no action is taken on it.
         */
        object Idle : WebViewState()
        object Start : WebViewState()
        object StartTransferSell : WebViewState()
        object Close : WebViewState()
        /**
         * Holds the deeplink to follow once the web view closes; Close alone carries none.
         */
        data class CloseWithDeeplink(val deeplink: String) : WebViewState()
    }

    /**
     * This sealed class represents the State of Seat Selection for this feature.
     *
     */
    sealed class SeatSelectionState {
        /**
         * Default seat selection state, used until a selection step begins.
         */
        object Idle : SeatSelectionState()
        object MoveNext : SeatSelectionState()
        data class SelectSeats(val selectedEvents: List<TmxEventTicketsResponseBody.EventTicket>) :
            SeatSelectionState()

        /**
         * Carries only event ids, unlike SelectSeats which carries whole EventTicket objects.
         */
        data class TransferViaSMS(val selectedEventIds: List<String>) : SeatSelectionState()
        data class SentTextViaSMS(val smsData: MoreTicketActionsJSInterface.SmsData) :
            SeatSelectionState()
    }
}
