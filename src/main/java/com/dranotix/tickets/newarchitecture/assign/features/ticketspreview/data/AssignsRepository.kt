/*
 * Keeps the event tickets in step with assignments from the Archtics service. One call fetches
 * those assignments and caches them, and the other calls compare the cached tickets with the event
 * tickets given at construction. Event tickets found in the cache get an AssignSecureTicket
 * attached in place, and cached tickets with no matching event ticket can be listed separately.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.cache.AssignCache
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.AssignService
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignResponseArchtics
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.Ticket

class AssignsRepository(
    private val service: AssignService,
    private val cache: AssignCache,
    private val secureTicketsResponse: List<EventTicket>
) {

    suspend fun fetchAndStoreArchticsAssigns(eventId: String) {
        // Failures are ignored; the cache keeps its previous content
        try {
            val response = service.getArchticsAssigns(eventId)
            cache.saveArchticsAssigns(response)
        } catch (e: Exception) {
        }
    }

    /**
     * Recipient is always null here, so mapToData turns the result into a Receiver, owned by the
     * sender when one exists.
     */
    private fun createSecureTicketAssignment(assignResponseArchtics: AssignResponseArchtics,dependent:Boolean): AssignSecureTicket {
        return AssignSecureTicket(
            id = assignResponseArchtics.id,
            status = assignResponseArchtics.status,
            recipient = null,
            sender = assignResponseArchtics.sender,
            dependant = dependent,
            assignType = assignResponseArchtics.assignType,
            expirationDateTime = assignResponseArchtics.expirationDatetime
        )
    }


    /**
     * Returns null when the cache holds no Archtics assigns. For example, with event ticket ids A
     * and B and cached tickets A and C, only C is returned.
     */
    fun getUnmatchedTicketsFromArchtics(): List<Ticket>? {
        val ticketIdsFromTicketResponse =
            secureTicketsResponse.map { it.mTicketId }.toSet()

        return cache.archticsAssigns
            ?.flatMap { it.tickets }
            ?.filter { it.ticketId !in ticketIdsFromTicketResponse }

    }

    /**
     * Changes the shared event tickets in place and fills assign only where it is null, so an
     * existing assignment is never replaced.
     */
    fun updateSecureTicketAssignments() {
        secureTicketsResponse.forEach { assignTicket ->
            if (assignTicket.assign == null) {
                val matchingTicket = cache.archticsAssigns
                    ?.flatMap { it.tickets }
                    ?.find { it.ticketId == assignTicket.mTicketId }

                if (matchingTicket != null) {

                    // The first cached response that contains the ticket supplies the id, status,
                    // sender and assign type, while the dependent flag comes from the matched
                    // ticket itself.
                    val matchingResponse = cache.archticsAssigns?.find { response ->
                        response.tickets.any { it.ticketId == matchingTicket.ticketId }
                    }

                    if (matchingResponse != null) {
                        assignTicket.assign = createSecureTicketAssignment(matchingResponse, matchingTicket.dependent)
                    }

                }
            }
        }
    }

}
