/*
 * Cache-side record of one invite. Only acceptedStatus is mutable, so a status change can be
 * applied to a stored entry in place.
 */
package com.dranotix.tickets.transfer.inapp.common.cache.model

import com.dranotix.tickets.eventlist.EventSource

internal data class InviteEntity(
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val eventId: String,
    val inviteId: String,
    val orderId: String?,
    val source: EventSource,
    var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE,
) {
    /**
     * Maps one-to-one onto the data model's status.
     */
    enum class AcceptedStatus {
        IDLE,
        LOADING,
        DONE,
    }
}
