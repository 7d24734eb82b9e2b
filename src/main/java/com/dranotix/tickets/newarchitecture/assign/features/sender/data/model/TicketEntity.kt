/*
 * A ticket in the sender flow. Its transfer status is fixed, while its assign status and scan flag
 * can change; the archtics flag is read through isArchtics.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class TicketEntity(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isScanned: Boolean = false,
    private val archtics: Boolean
) {
    fun isArchtics() = archtics

    enum class Status {
        AVAILABLE,
        INELIGIBLE
    }
}
