/*
 * Cache model of an event and its tickets; tickets is reassignable.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class EventCache(
    val id: String,
    val name: String,
    var tickets: List<TicketCache>
)
