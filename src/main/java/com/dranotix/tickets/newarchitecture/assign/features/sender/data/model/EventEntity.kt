/*
 * An event identified by id, with its name and its tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class EventEntity(
    val id: String,
    val name: String,
    val tickets: List<TicketEntity>
)
