/*
 * Connects two views to the shared MoreTicketActionsFlow state. Each view collects the state,
 * reacts to one seat selection case, and then dispatches an event back to the flow. Two list
 * helpers convert between event tickets and their ticket ids.
 */
package com.dranotix.tickets.moreticketactions

import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun TmxSpecificSeatSelectionView.subscribeMoreTicketActions() {
    lifecycleScope.launchWhenCreated {
        // collectLatest cancels handling of a state that is still running when a newer state
        // arrives.
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
            when (it.seatSelectionState) {
                is MoreTicketActionsState.SeatSelectionState.SelectSeats -> {
                    val selectedSeats = getTransferableSelectedSeatsForMoreTicketActionsFlow((it.seatSelectionState as MoreTicketActionsState.SeatSelectionState.SelectSeats).selectedEvents)
                    // Each pair returned above is destructured and applied as one seat selection.
                    selectedSeats.forEach { (t, u) ->
                        selectSeatsFromMoreTicketActionsFlow(t, u)
                    }
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSeatsSelected)
                }
                else -> {}
            }
        }
    }
}

fun TmxTransferDialogView.subscribeMoreTicketActions() {
    // Collection stops when the dialog's view lifecycle is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
            when (it.seatSelectionState) {
                is MoreTicketActionsState.SeatSelectionState.MoveNext -> {
                    nextScreen()
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnNextClicked)
                }
                else -> {}
            }
        }
    }
}

fun List<TmxEventTicketsResponseBody.EventTicket>.getEventTicketsFromTicketIds(
    eventIds: List<String>,
): List<TmxEventTicketsResponseBody.EventTicket> {
    val resultEventTickets: MutableList<TmxEventTicketsResponseBody.EventTicket> = mutableListOf()
    forEach {
        // The result keeps this list's order. For example, tickets A, B and C with eventIds [C, A]
        // give [A, C].
        if (eventIds.contains(it.mTicketId)) {
            resultEventTickets.add(it)
        }
    }
    return resultEventTickets
}

/**
 * The output has the same size and order as the input.
 */
fun List<TmxEventTicketsResponseBody.EventTicket>.getTicketIdsFromEventTickets(): ArrayList<String> {
    // Missing or blank ticket ids become empty strings
    return ArrayList(map { it.mTicketId.takeUnless { id -> id.isNullOrBlank() } ?: "" })
}
