/*
 * Models one ticket transfer invite: optional sender details and note, required invite and event
 * ids, an optional order id, and a mutable acceptance state.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.model

import com.dranotix.tickets.eventlist.EventSource

data class Invite(
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val inviteId: String,
    val eventId: String,
    val orderId: String?,
    val source: EventSource,
    var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE
) {
    enum class AcceptedStatus {
        /**
         * acceptedStatus starts as IDLE and, being a var, can change on an existing instance.
         */
        IDLE, LOADING, DONE
    }
}
