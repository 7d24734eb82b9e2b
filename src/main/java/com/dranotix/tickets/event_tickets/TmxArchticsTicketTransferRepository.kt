/*
 * Wraps the service call so no Exception leaves fetchTransferTickets: success gives Data with the
 * list, and any Exception gives Error with its message, which is empty when the exception has
 * none.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Either

/**
 * The transfers of an Archtics event, looked up by the event id.
 */
class TmxArchticsTicketTransferRepository(
    private val service: TicketTransferRepository.Service
) : TicketTransferRepository<String> {

    override suspend fun fetchTransferTickets(input: String): Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>> =
        try {
            Either.Data(service.getArchticsTransferTickets(input))
        } catch (ex: Exception) {
            // The fetcher reads a failed call as no transfers.
            Either.Error(ex.message.orEmpty())
        }
}
