package com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import x10.u0_2

/**
 * acceptTicket sends an accept for one invite; the eventId and orderId only matter for the HOST
 * source.
 */
interface AcceptTicketRepository {
    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String, source: EventSource): AcceptInviteResponse
    suspend fun subscribe(): u0_2
}
