/*
 * One chained compareBy does the work; each key is read only when all earlier keys tie, and nulls
 * sort first.
 */
package com.dranotix.tickets.event_tickets

/**
 * Orders tickets by where they sit: section, then row, each by its letters and then its digits as a
 * number (so "A2" comes before "A10"), then seat number, then seat label. Missing labels come first.
 */
class EventTicketComparator : Comparator<TmxEventTicketsResponseBody.EventTicket> {

    /**
     * Letters and digits are split wherever they fall, so 'A1B2' gives letters 'AB' and number 12;
     * a label with no digits, or with more digits than fit an Int, gives a null number.
     */
    private val bySeat = compareBy<TmxEventTicketsResponseBody.EventTicket>(
        { it.mSectionLabel?.replace("[0-9]".toRegex(), "") },
        { it.mSectionLabel?.replace("[^0-9]".toRegex(), "")?.toIntOrNull() },
        { it.mRowLabel?.replace("[0-9]".toRegex(), "") },
        { it.mRowLabel?.replace("[^0-9]".toRegex(), "")?.toIntOrNull() },
        { it.ticketSeatNumber },
        { it.mSeatLabel },
    )

    override fun compare(first: TmxEventTicketsResponseBody.EventTicket, second: TmxEventTicketsResponseBody.EventTicket): Int =
        bySeat.compare(first, second)
}
