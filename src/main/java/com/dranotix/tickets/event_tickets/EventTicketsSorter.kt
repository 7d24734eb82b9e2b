/*
 * Sorts event tickets for display and works out each ticket's display status from its transfer,
 * posting, voided and type fields. The sort extension orders tickets by the rank of the status
 * that getStatus returns, then by section, row and seat. It returns a new list and leaves the
 * receiver unchanged.
 */
package com.dranotix.tickets.event_tickets

/**
 * These are status sort ranks, with regular tickets first and canceled tickets last. Only their
 * relative order matters to the comparator.
 */
private const val REGULAR = 0

private const val UPSELL = 1

private const val SENT = 2

private const val LISTED = 3

private const val CLAIMED = 4

private const val SOLD = 5

private const val VOIDED = 6

private const val CANCELED = 7

fun List<TmxEventTicketsResponseBody.EventTicket>.sort() : List<TmxEventTicketsResponseBody.EventTicket> {
    // The first key is the status rank and the second is the section label with every digit
    // removed. A null label gives a null key, which compareBy sorts first.
    val comparator = compareBy<TmxEventTicketsResponseBody.EventTicket>({ eventTicket ->
        // status priority comes first, lower values sort earlier
        when (eventTicket.getStatus()) {
            EventTicketStatus.CANCELED -> CANCELED
            EventTicketStatus.VOIDED -> VOIDED
            EventTicketStatus.SOLD -> SOLD
            EventTicketStatus.CLAIMED -> CLAIMED
            EventTicketStatus.LISTED -> LISTED
            EventTicketStatus.SENT -> SENT
            EventTicketStatus.UPSELL -> UPSELL
            EventTicketStatus.REGULAR -> REGULAR
        }
    }, { it.mSectionLabel?.replace("[0-9]".toRegex(), "") }).thenBy {
        // The section's digits are compared as a number, so "A9" (9) comes before "A10" (10). A
        // label with no digits, or with more digits than fit in an Int, gives null and sorts
        // before numbered labels that have the same letters.
        it.mSectionLabel?.replace("[^0-9]".toRegex(), "")?.toIntOrNull()
    }.thenBy {
        // row label is a string and sorted like a string
        it.mRowLabel
    }.thenBy {
        // seat label is a string and sorted like a string
        it.mSeatLabel
    }
    return sortedWith(comparator)
}

fun TmxEventTicketsResponseBody.EventTicket.getStatus(): EventTicketStatus {
    // Branch order settles overlaps. A ticket that has a pending transfer and is also posted
    // reports SENT. A pending transfer or a posting is checked before the voided and canceled
    // states.
    return when {
        "TRANSFER PENDING".equals(mTransferStatus, ignoreCase = true) -> EventTicketStatus.SENT
        "PENDING POSTED".equals(mPostingStatus, ignoreCase = true) ||
                "POSTED".equals(mPostingStatus, ignoreCase = true) -> EventTicketStatus.LISTED
        "TRANSFER COMPLETE".equals(mTransferStatus, ignoreCase = true) -> EventTicketStatus.CLAIMED
        "PENDING SOLD".equals(mPostingStatus, ignoreCase = true) || "SOLD".equals(mPostingStatus, ignoreCase = true) -> EventTicketStatus.SOLD
        isVoidedOrder -> EventTicketStatus.VOIDED
        "PENDING CANCELED".equals(mPostingStatus, ignoreCase = true) ||
                "CANCELED".equals(mPostingStatus, ignoreCase = true) -> EventTicketStatus.CANCELED
        // A ticket counts as upsell only when no transfer, posting or voided condition matched.
        mTicketType == TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell -> EventTicketStatus.UPSELL
        else -> EventTicketStatus.REGULAR
    }
}
