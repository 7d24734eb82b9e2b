/*
 * Data access for accepting a ticket invite: acceptTicket sends the acceptance for an invite,
 * event, optional order and source and returns the server reply, while subscribe exposes a flow of
 * helper models.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import kotlinx.coroutines.flow.Flow

internal interface AcceptTicketRepository {
    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): AcceptInviteResponse
    suspend fun subscribe(): Flow<AcceptTicketHelperModel>
}
