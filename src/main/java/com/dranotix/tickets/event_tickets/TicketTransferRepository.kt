/*
 * Declares a fetch of transfer detail items keyed by a generic input, plus a Retrofit service with
 * two GET calls on transfers.json.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Either

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface TicketTransferRepository<I> {
    suspend fun fetchTransferTickets(input: I): Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>

    interface Service {
        // The Archtics call queries by eventId and adds the header isArchtics: true.
        @GET("transfers.json")
        @Headers("isArchtics: true")
        suspend fun getArchticsTransferTickets(@Query("eventId") eventId: String): List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>

        // The host call sends all order ids as one string in the orderIds[] query parameter, with
        // no extra header.
        @GET("transfers.json")
        suspend fun getHostTransferTickets(@Query("orderIds[]") orderIds: String): List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>
    }
}
