/*
 * Drives the barcode pager from its model. On start it shows the renderable tickets at the model's
 * start position and sets the background for that position. It then shows the time-change modal
 * once the model says it is due. Page changes refresh only the background. A ticket swap reloads
 * the model, then re-displays the list and the background for the new start position.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter

class TmxTicketBarcodePagerPresenter(
    private val model: TmxTicketBarcodePagerModel,
) : BasePresenter<TmxTicketBarcodePagerContract.View>(), TmxTicketBarcodePagerContract.Presenter {
    override fun start() {
        val currentTicketPosition = model.getStartPositionForBarcode()
        view?.displayTickets(model.getTicketsAvailableToRenderBarcode(), currentTicketPosition)
        view?.displayBackgroundImage(model.getImageUrl(), model.getVipColor(currentTicketPosition))
        showTOTPModalIfNeeded()
    }

    /**
     * Translates a pager index into the model's ticket position; the view reports this value
     * through getCurrentPagerIndexPosition.
     */
    override fun getCurrentTicketIndex(index: Int): Int {
        return model.getCurrentTicketPosition(index)
    }

    override fun pageChanged(newPosition: Int) {
        view?.displayBackgroundImage(
            imageUrl = model.getImageUrl(),
            vipColor = model.getVipColor(newPosition)
        )
    }

    override fun swapTickets(
        allTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        currentPosition: Int
    ) {
        model.swapTickets(allTickets)
        // After the swap, the pager is placed at the start position the model computes from the
        // new list. The VIP colour is looked up for that same position so that the background
        // matches the shown page.
        val nextPosition = model.getStartPositionForBarcode()
        view?.displayTickets(
            availableTickets = model.getTicketsAvailableToRenderBarcode(),
            currentPosition = nextPosition
        )
        view?.displayBackgroundImage(
            imageUrl = model.getImageUrl(),
            vipColor = model.getVipColor(nextPosition)
        )
    }

    /**
     * Shows the TOTP popup when needed, saving the popup time and clearing the time-changed flag.
     */
    private fun showTOTPModalIfNeeded() {
        if (model.needShowTOTPPopup()) {
            model.saveNtpPopupTime()
            model.clearTimeBeenChangedFlag()
            view?.showTOTPModal()
        }
    }
}
