/*
 * Converts cached invite data models into domain Invite objects, copying each field as it is and
 * translating the acceptance status one value at a time.
 */
package com.dranotix.tickets.transfer.inapp.invites.data.mapper

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

fun List<InvitesDataModel>.mapToDomain(): List<Invite> {
    return map {
        Invite(
            senderName = it.senderName,
            senderLastName = it.senderLastName,
            senderEmail = it.senderEmail,
            note = it.note,
            inviteId = it.inviteId,
            eventId = it.eventId,
            orderId = it.orderId,
            source = it.source,
            acceptedStatus = when (it.acceptedStatus) {
                // This when is used as an expression, so it must cover every data status; adding a
                // new status will not compile until it is mapped here.
                InvitesDataModel.AcceptedStatus.IDLE -> Invite.AcceptedStatus.IDLE
                InvitesDataModel.AcceptedStatus.LOADING -> Invite.AcceptedStatus.LOADING
                InvitesDataModel.AcceptedStatus.DONE -> Invite.AcceptedStatus.DONE
            }
        )
    }
}
