/*
 * A single callback, so the screen leaves the next step to its implementer.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

/**
 * Where the invite details screen leads once the invite's tickets are accepted.
 */
interface EventDetailsFlowActions {
    fun onTicketAccepted()
}
