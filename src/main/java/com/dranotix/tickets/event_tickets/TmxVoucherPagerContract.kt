/*
 * Splits the voucher pager into a View that shows the added-value vouchers at a position and a
 * Presenter that starts it and takes a new ticket list.
 */
package com.dranotix.tickets.event_tickets

/**
 * Contract between the voucher pager screen and its presenter.
 */
interface TmxVoucherPagerContract {
    interface View {
        fun displayVouchers(vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>, currentPosition: Int)
    }

    interface Presenter {
        fun start()
        fun swapVouchers(tickets: List<TmxEventTicketsResponseBody.EventTicket>, currentPosition: Int)
    }
}
