/*
 * Keeps one process-wide state for the more-ticket-actions screen and turns each incoming event
 * into a newly built state. Every branch constructs a fresh MoreTicketActionsState instead of
 * copying the current one, so each field a branch leaves unset goes back to its default. Producers
 * such as the JavaScript bridge call dispatch, and the UI collects moreTicketActionsState. Several
 * events emit the plain default state, which clears a one-shot request once the UI reports that it
 * has handled it.
 */
package com.dranotix.tickets.moreticketactions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal object MoreTicketActionsFlow {

    /**
     * Only dispatch writes to this backing flow; outside code gets the read-only view below and
     * cannot emit.
     */
    private val _moreTicketActionsState = MutableStateFlow(MoreTicketActionsState())
    val moreTicketActionsState = _moreTicketActionsState.asStateFlow()

    /**
     * Declared suspend because emit is; the bridge calls it from coroutines launched in the
     * activity's lifecycleScope.
     */
    suspend fun dispatch(event: MoreTicketActionsEvent) {
        when (event) {
            // Asks the UI to open the web view in its general mode, with seat selection reset to
            // default.
            MoreTicketActionsEvent.OnMoreTicketActionsClicked -> _moreTicketActionsState.emit(
                MoreTicketActionsState(
                    webViewState = MoreTicketActionsState.WebViewState.Start,
                )
            )
            // Same as the branch above, except the web view starts in its transfer/sell mode.
            MoreTicketActionsEvent.OnTransferSellArchticsClicked -> _moreTicketActionsState.emit(
                MoreTicketActionsState(
                    webViewState = MoreTicketActionsState.WebViewState.StartTransferSell,
                )
            )
            // Once the page reports that it has started, this resets to the default so the start
            // request is not acted on a second time.
            MoreTicketActionsEvent.OnMoreTicketActionsPageStarted -> _moreTicketActionsState.emit(
                MoreTicketActionsState()
            )
            // A close request from the page; the seat selection is reset along with it.
            MoreTicketActionsEvent.OnCancelTransferSelected -> _moreTicketActionsState.emit(
                MoreTicketActionsState(
                    webViewState = MoreTicketActionsState.WebViewState.Close,
                )
            )
            // Emits Idle explicitly rather than the default state built with no arguments.
            MoreTicketActionsEvent.NoneAction -> _moreTicketActionsState.emit(
                MoreTicketActionsState(
                    webViewState = MoreTicketActionsState.WebViewState.Idle,
                )
            )
            is MoreTicketActionsEvent.OnCloseWithDeeplinkSelected -> _moreTicketActionsState.emit(
                MoreTicketActionsState(
                    webViewState = MoreTicketActionsState.WebViewState.CloseWithDeeplink(
                        event.deeplink
                    ),
                )
            )
            // Clears the CloseWithDeeplink state after the UI reports that it has shown the deep
            // link.
            MoreTicketActionsEvent.OnDeepLinkShown -> _moreTicketActionsState.emit(
                MoreTicketActionsState()
            )
            is MoreTicketActionsEvent.OnSMSTransferSelected -> _moreTicketActionsState.emit(
                MoreTicketActionsState(
                    webViewState = MoreTicketActionsState.WebViewState.Close,
                    seatSelectionState = MoreTicketActionsState.SeatSelectionState.TransferViaSMS(
                        event.eventIds
                    )
                )
            )
            is MoreTicketActionsEvent.OnSentSMSSelected -> _moreTicketActionsState.emit(
                MoreTicketActionsState(
                    webViewState = MoreTicketActionsState.WebViewState.Close,
                    seatSelectionState = MoreTicketActionsState.SeatSelectionState.SentTextViaSMS(
                        event.smsData
                    )
                )
            )
            is MoreTicketActionsEvent.OnSeatSelectionViewOpened -> _moreTicketActionsState.emit(
                MoreTicketActionsState(
                    seatSelectionState = MoreTicketActionsState.SeatSelectionState.SelectSeats(
                        event.eventTickets
                    ),
                )
            )
            // MoveNext carries no data; the selected seats are not stored in this state.
            MoreTicketActionsEvent.OnSeatsSelected -> _moreTicketActionsState.emit(
                MoreTicketActionsState(
                    seatSelectionState = MoreTicketActionsState.SeatSelectionState.MoveNext,
                )
            )
            // Resets everything once the UI reports that it acted on MoveNext.
            MoreTicketActionsEvent.OnNextClicked -> _moreTicketActionsState.emit(
                MoreTicketActionsState()
            )
        }
    }
}
