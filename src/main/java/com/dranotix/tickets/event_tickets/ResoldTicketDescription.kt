/*
 * Names three description kinds for resold tickets, with no data attached.
 */
package com.dranotix.tickets.event_tickets

enum class ResoldTicketDescription{
    BUSINESS_DAYS,
    EMAIL,
    PAYOUT_TIMING
}
