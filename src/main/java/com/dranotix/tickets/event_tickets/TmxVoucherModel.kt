/*
 * Collects the added-value vouchers of a list of tickets into one flat list in ticket order,
 * skipping tickets whose added values are null or empty.
 */
package com.dranotix.tickets.event_tickets

class TmxVoucherModel constructor(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
    private val mutableVouchers = arrayListOf<TmxEventTicketsResponseBody.EventTicket.AddedValue>()
    init {
        createVouchers(tickets)
    }

    /**
     * Returns the backing list itself, so its contents change on the next createVouchers call.
     */
    fun getVouchers(): List<TmxEventTicketsResponseBody.EventTicket.AddedValue> = mutableVouchers

    fun createVouchers(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        mutableVouchers.clear()
        val vouchers = tickets.mapNotNull { it.addedValues }
        mutableVouchers.addAll(
            vouchers.filter { it.isNotEmpty() }.flatten()
        )
    }
}
