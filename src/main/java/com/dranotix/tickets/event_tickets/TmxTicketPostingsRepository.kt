/*
 * Fetches resale posting items for one event through a Retrofit Service and returns them in an
 * Either, with Either.Data holding the list and Either.Error marking a failure. The nested Service
 * interface is the Retrofit API the repository is built with, and fetchPostingTickets is the
 * repository's entry point to it.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class TmxTicketPostingsRepository(private val service: Service) : TicketPostingsRepository {

    override suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>> {
        // Coroutine cancellation propagates; every other Throwable is reported
        // through the shared error handler and turned into an error result.
        return try {
            val response: List<TmxPostingDetailsResponseBody.TmxPostingItem> = service.getPostingTickets(eventId)
            Either.Data(response)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // Left unassigned so the compiler checks that each when branch sets both values.
            val errorCode: Int
            val errorMessage: String
            when (ex) {
                is IOException -> {
                    // IOException has no HTTP status, so the code is the hash of its cause, or 0
                    // when there is no cause.
                    errorCode = ex.cause?.hashCode() ?: 0
                    errorMessage = ex.message ?: ""
                }
                is HttpException -> {
                    // A non-2xx reply, for example 404, reports 404 together with its status
                    // message.
                    errorCode = ex.code()
                    errorMessage = ex.message()
                }
                is Exception -> {
                    errorCode = ex.cause?.hashCode() ?: 0
                    errorMessage = ex.message ?: ""
                }
                else -> {
                    errorCode = 0
                    errorMessage = ""
                }
            }
            // The handler takes the code as a Double, so 404 is sent as 404.0.
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    errorCode.toDouble(),
                    errorMessage
                )
            )
            // Error details leave only through the handler; the result itself carries an empty
            // string.
            Either.Error("")
        }
    }

    interface Service {
        @Headers("isArchtics: true")
        @GET("postings/postings")
        suspend fun getPostingTickets(@Query("event_id") eventId: String): List<TmxPostingDetailsResponseBody.TmxPostingItem>
    }
}
