/*
 * Converts parsed invite responses into InvitesDataModel objects, one for each response. It copies
 * the sender names and email, note, ids and source, and takes the event id from the first event.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.mapper

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

@JvmSynthetic
internal fun List<InvitesResponse>.mapToData(): List<InvitesDataModel> = this.map {
    InvitesDataModel(
        senderName = it.sender.firstName,
        senderLastName = it.sender.lastName,
        senderEmail = it.sender.email,
        note = it.note,
        inviteId = it.id,
        orderId = it.orderId,
        source = it.source,
        // Host invites use the host event id; all other sources use the event id.
        eventId = when (it.source) {
            // Only the first event is read, and an empty events list makes first() throw
            // NoSuchElementException.
            EventSource.HOST -> it.events.first().hostEventId
            else -> it.events.first().id
        }
    )
}
