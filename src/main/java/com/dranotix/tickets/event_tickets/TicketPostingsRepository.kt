/*
 * Fetches an event's posting items as an Either holding a String or the item list.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Either

interface TicketPostingsRepository {
    suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>
}
