/*
 * Pairs an order id with its sections, and it has additional sections when there is more than one.
 */
package com.dranotix.tickets.event_tickets

internal data class DisplayableOrder(val orderId: String, val sections: List<Pair<String, String>>) {
    fun hasAdditionalSections(): Boolean = sections.size > 1
}
