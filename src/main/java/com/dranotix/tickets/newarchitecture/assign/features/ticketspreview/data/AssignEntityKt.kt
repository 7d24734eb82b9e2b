/*
 * Converts a network AssignSecureTicket into an AssignEntity by choosing a Receiver or Sender type
 * from its sender, recipient and assign type, compared with the current user. The entity keeps the
 * response id and the ticket and event ids passed in by the caller.
 */
@file:JvmName("AssignEntityKt")

package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

fun AssignSecureTicket.mapToData(
    ticketId: String,
    eventId: String,
    currentUser: CurrentUser
): AssignEntity {
    // The sender check comes first, so a ticket that has both a sender and a recipient is always
    // mapped as received, with the sender as owner.
    val type: AssignEntity.Type = if (sender != null) {
        AssignEntity.Type.Receiver(
            owner = AssignEntity.Person(
                firstName = sender.firstName,
                lastName = sender.lastName,
                email = sender.email,
                phone = sender.phone
            ),
            isDependant = this.dependant
        )
    } else {
        val recipient = this.recipient
        val assignType = this.assignType

        // An assigned ticket whose recipient matches the current user by email or phone is also
        // treated as received, but its owner has every field null.
        if (assignType != null && recipient != null && (recipient.email.isEqualsTo(currentUser.email) || recipient.phone.isEqualsTo(currentUser.phone))) {
            AssignEntity.Type.Receiver(
                owner = AssignEntity.Person(firstName = null, lastName = null, email = null, phone = null),
                isDependant = this.dependant
            )
        } else if (this.recipient != null) {
            // Status text is matched ignoring case, so "Pending" gives PENDING, and any other text
            // gives NOT_AVAILABLE.
            val status = when {
                this.status.equals("available", true) -> AssignEntity.STATUS.AVAILABLE
                this.status.equals("pending", true) -> AssignEntity.STATUS.PENDING
                this.status.equals("accepted", true) -> AssignEntity.STATUS.ACCEPTED
                this.status.equals("scanned", true) -> AssignEntity.STATUS.SCANNED
                else -> AssignEntity.STATUS.NOT_AVAILABLE
            }

            AssignEntity.Type.Sender(
                status = status
                , assignee = AssignEntity.Person(
                    firstName = this.recipient.firstName,
                    lastName = this.recipient.lastName,
                    phone = this.recipient.phone,
                    email = this.recipient.email
                ), isDependant = this.dependant,
                assignType = assignType
            )
        } else {
            // This branch is reached only when both sender and recipient are absent, so every
            // owner field here is null.
            AssignEntity.Type.Receiver(
                owner = AssignEntity.Person(
                    firstName = recipient?.firstName,
                    lastName = recipient?.lastName,
                    email = recipient?.email,
                    phone = recipient?.phone
                ),
                isDependant = this.dependant
            )
        }
    }

    return AssignEntity(
        id = this.id,
        ticketId = ticketId,
        eventId = eventId,
        type = type
    )
}
