/*
 * Ticket with fixed id, title, transfer status and isArchtics flag; status and isScanned stay
 * mutable, and data-class equality covers all six.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Ticket(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isScanned: Boolean = false,
    val isArchtics: Boolean
) {
    enum class Status {
        AVAILABLE,
        INELIGIBLE
    }
}
