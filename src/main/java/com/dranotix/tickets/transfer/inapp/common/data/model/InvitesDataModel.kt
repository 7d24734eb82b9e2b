/*
 * Holds one transfer invite's sender details, note, event, invite and order identifiers and
 * source, plus a mutable acceptance status.
 */
package com.dranotix.tickets.transfer.inapp.common.data.model

import com.dranotix.tickets.eventlist.EventSource

data class InvitesDataModel(
        val senderName: String?,
        val senderLastName: String?,
        val senderEmail: String?,
        val note: String?,
        val eventId: String,
        val inviteId: String,
        val orderId: String?,
        val source: EventSource,
        var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE
) {
    /**
     * acceptedStatus starts at IDLE and, being a var, can be changed on an existing instance.
     */
    enum class AcceptedStatus {
        IDLE, LOADING, DONE
    }
}
