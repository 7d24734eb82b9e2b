/*
 * The ticket's own labels are nullable, as a ticket may lack them; the defaults and the general
 * admission text are always non-null.
 */
package com.dranotix.tickets.event_tickets

/**
 * The texts SeatSupressionManager chooses from: the ticket's own seat, row and section labels
 * and the localized titles shown when a label has no override.
 */
interface SeatSupressionLabels {
    val displaySeatLabel: String?
    val displayRowLabel: String?
    val displaySectionLabel: String?
    val defaultSeatLabel: String
    val defaultRowLabel: String
    val generalAdmission: String
    val defaultSectionLabel: String
}
