/*
 * Cache-layer ticket whose statuses and scanned flag are mutable, so stores can update a ticket in
 * place.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class TicketCache(
    val id: String,
    val title: String,
    var transferStatus: Status,
    var status: Status,
    var isScanned: Boolean = false,
    val isArchtics: Boolean
) {
    enum class Status {
        AVAILABLE,
        INELIGIBLE
    }
}
