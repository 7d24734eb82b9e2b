/*
 * Remote call that accepts a ticket invite and returns the server's AcceptInviteResponse,
 * suspending until the reply arrives.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.remote

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse

interface AcceptTicketApi {
    suspend fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource,
    ): AcceptInviteResponse
}
