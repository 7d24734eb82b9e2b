/*
 * Reacts to each more-ticket-actions state on the tickets pager: web-view states open the web view
 * or show the deeplink, and seat-selection states start an SMS transfer or send a text. Each
 * branch then launches a coroutine on the pager's lifecycle scope that dispatches a follow-up
 * event through MoreTicketActionsFlow. The two when blocks are checked separately, so one state
 * can trigger both.
 */
package com.dranotix.tickets.event_tickets

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import kotlinx.coroutines.launch

internal fun onMoreTicketActionsState(
    pagerView: TmxTicketsPagerView,
    state: MoreTicketActionsState
) {
    when (state.webViewState) {
        is MoreTicketActionsState.WebViewState.Start -> {
            // The module is nullable; when it is absent no web view opens, but the page-started
            // event is still dispatched.
            pagerView.moreTicketActionsModule?.openWebView()
            pagerView.lifecycleScope.launch { dispatchPageStarted() }
        }

        is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
            // Deeplink handling is mocked: show a toast with the deeplink
            Toast.makeText(
                pagerView.context,
                "Jump to event with id ${state.webViewState.deeplink}",
                Toast.LENGTH_LONG
            ).show()

            pagerView.lifecycleScope.launch { dispatchDeepLinkShown() }
        }

        else -> { /* This is expected to happens in other cases */ }
    }

    when (state.seatSelectionState) {
        is MoreTicketActionsState.SeatSelectionState.TransferViaSMS -> {
            // Refreshing is turned off here and only turned back on in
            // dispatchSeatSelectionOpened, after the selection event has been dispatched.
            pagerView.presenter.disableRefreshTicketsView()

            val allEventTickets = pagerView.presenter.transferableTickets
            // Keeps only the transferable tickets whose id is among the selected ids; selected ids
            // with no matching transferable ticket are dropped.
            val selectedTickets = allEventTickets
                .filter {
                    state.seatSelectionState.selectedEventIds.contains(it.mTicketId)
                }

            pagerView.lifecycleScope.launch {
                dispatchSeatSelectionOpened(pagerView, selectedTickets)
            }
        }
        is MoreTicketActionsState.SeatSelectionState.SentTextViaSMS -> {
            pagerView.lifecycleScope.launch {
                dispatchCancelTransfer(pagerView, state)
            }
        }
        else -> {
            /* This is expected to happens in other cases */
        }
    }
}

private suspend fun dispatchPageStarted() {
    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
}

private suspend fun dispatchSeatSelectionOpened(
    pagerView: TmxTicketsPagerView,
    selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>
) {
    pagerView.presenter.startTransfer()
    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSeatSelectionViewOpened(selectedTickets))
    pagerView.presenter.enableRefreshTicketsView()
}

private suspend fun dispatchCancelTransfer(
    pagerView: TmxTicketsPagerView,
    state: MoreTicketActionsState
) {
    // The cast holds because this is only called from the SentTextViaSMS branch; the SMS send
    // starts before the cancel-transfer event is dispatched.
    pagerView.presenter.startSendTextSMS((state.seatSelectionState as MoreTicketActionsState.SeatSelectionState.SentTextViaSMS).smsData)
    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnCancelTransferSelected)
}

private suspend fun dispatchDeepLinkShown() {
    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnDeepLinkShown)
}
