/*
 * Drives the seat selection screen by sending ticket data through TmxSeatSelectionModel and
 * passing the results to the view. start shows the title, the grouped seats and any seating
 * message, then restores a selection. Each seat tap goes through onSeatGroupSelected, where the
 * model decides whether the tap changes the selection or brings up the mixed-groups warning. When
 * no view is attached, both methods do nothing.
 */
package com.dranotix.tickets.common

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

class TmxSeatSelectionPresenter(
    private val mModel: TmxSeatSelectionModel
) : BasePresenter<TmxSeatSelectionContract.View>(), TmxSeatSelectionContract.Presenter {

    override fun start(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        ticketOperation: TmxSpecificSeatSelectionView.TicketOperation?,
        savedGroupKey: String?,
        savedSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
    ) {
        var groupKey = savedGroupKey
        var selectedTickets = savedSelectedTickets
        // With a null operation nothing is shown, while a null ticket list still shows the title.
        ticketOperation?.let {
            view?.showTitle(mModel.getTitle(it))
            eventTickets?.let {
                val model =
                    mModel.createTicketMap(
                        it,
                        ticketOperation
                    )
                view?.showSeats(
                    model.ticketMap,
                    mModel.getSeatingMessage(ticketOperation)
                )
                // The model supplies a key only when there is exactly one group holding one
                // ticket; that ticket then replaces the saved selection, and otherwise the saved
                // state is restored.
                model.selectedGroupKey?.let { if (it.isNotEmpty()) groupKey = it }
                model.selectedTickets?.let { selectedTickets = it }
                view?.selectSeats(groupKey, selectedTickets)
            }
        }
    }

    override fun onSeatGroupSelected(
        clickedGroupKey: String,
        clickedTicket: TmxEventTicketsResponseBody.EventTicket,
        isCalledByUser: Boolean,
        currentSelectedGroupKey: String?,
        currentSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
        ) {
        view?.let {
            val selectedGroup = mModel.selectSeats(
                clickedGroupKey,
                clickedTicket,
                isCalledByUser,
                currentSelectedGroupKey,
                currentSelectedTickets
            )
            if (selectedGroup.shouldShowSelectedSeats) {
                it.selectSeats(selectedGroup.groupKey, selectedGroup.selectedTickets)
            } else {
                // The current selection stays as it was, and the view gets the click along with
                // that selection.
                it.showDialogDifferentGroupsWarning(
                    clickedGroupKey,
                    clickedTicket,
                    currentSelectedGroupKey,
                    currentSelectedTickets
                )
            }
        }
    }
}
