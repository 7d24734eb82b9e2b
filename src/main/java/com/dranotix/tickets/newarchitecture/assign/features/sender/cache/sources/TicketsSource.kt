/*
 * saveEvent keeps the event and a snapshot of its tickets. update changes ticket statuses in place
 * on the live event. clearAndLoadDefault swaps in fresh copies of the snapshot.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.EventCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache

/**
 * In-memory store of the event whose tickets are being assigned, with a copy of its tickets as
 * they were when saved so an abandoned assign can put them back.
 */
class TicketsSource {
    private var event: EventCache? = null
    private var defaultTickets: List<TicketCache> = emptyList()

    fun saveEvent(event: EventCache) {
        this.event = event
        // copy() makes new ticket objects, so later in-place updates leave the snapshot unchanged.
        defaultTickets = event.tickets.map { it.copy() }
    }

    /**
     * Throws IllegalStateException if no event has been saved.
     */
    fun getEvent(): EventCache = checkNotNull(event) { "no event stored" }

    /**
     * Empty before saveEvent, unlike getEvent, which throws.
     */
    fun getTickets(): List<TicketCache> = event?.tickets ?: emptyList()

    /**
     * Matches tickets by id, so every ticket with that id changes. An unknown id, or no saved
     * event, changes nothing.
     */
    fun update(ticket: TicketCache, transferStatus: TicketCache.Status, status: TicketCache.Status) {
        event?.tickets?.filter { it.id == ticket.id }?.forEach {
            it.transferStatus = transferStatus
            it.status = status
        }
    }

    fun clearAndLoadDefault() {
        // Copying the snapshot again keeps it intact, so this can restore more than once.
        event?.tickets = defaultTickets.map { it.copy() }
    }
}
