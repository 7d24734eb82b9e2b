package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter

class TmxVoucherPagerPresenter constructor(
    private val model: TmxVoucherModel
) : BasePresenter<TmxVoucherPagerContract.View>(), TmxVoucherPagerContract.Presenter {

    /**
     * Initial display always starts at the first voucher.
     */
    override fun start() {
        // always render 1st voucher first
        view?.displayVouchers(model.getVouchers(), 0)
    }

    /**
     * Rebuilds vouchers from the new ticket list and keeps the caller's position instead of
     * resetting to zero.
     */
    override fun swapVouchers(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        currentPosition: Int
    ) {
        // swapping tickets, remapping vouchers, and rendering
        // at the swiped position
        model.createVouchers(tickets)
        // Position is passed unchecked and may exceed the rebuilt list size.
        view?.displayVouchers(model.getVouchers(), currentPosition)
    }
}
