/*
 * Lists eight named ticket states, with no values or behaviour attached.
 */
package com.dranotix.tickets.event_tickets

enum class EventTicketStatus {
    REGULAR,
    SENT,
    LISTED,
    CLAIMED,
    SOLD,
    VOIDED,
    CANCELED,
    UPSELL
}
