/*
 * Declares a suspending store for posting items keyed by one event id.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

interface PostingLocalRepository {

    suspend fun persistTickets(tickets: List<TmxPostingDetailsResponseBody.TmxPostingItem>, eventId: String)

}
