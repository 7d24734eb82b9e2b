/*
 * Declares suspending lookups for one event's details by id and for an event search driven by
 * string key-value parameters, each possibly returning null.
 */
package com.dranotix.tickets.event_tickets.modules.repository

import com.dranotix.tickets.event_tickets.modules.model.EventDetails
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults

interface DiscoveryEventRepository {
    suspend fun getEventDetails(eventId: String): EventDetails?

    suspend fun searchEvents(params: Map<String, String>): EventSearchResults?
}
