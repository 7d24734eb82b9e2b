/*
 * Fetches an event's secure tickets through a Retrofit service and wraps the outcome in Either.
 * fetchTickets builds the query and headers and returns Either.Data on success. On any failure
 * except cancellation, it reports an ErrorResponse to the shared HandlerErrorResponse handler and
 * then returns Either.Error with an empty message, so callers get failure details only through
 * that handler.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap
import java.io.IOException

internal class ArchticsTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {

    /**
     * Every call also sends the fixed header isArchtics: true and puts eventId into the URL path.
     */
    interface Service {
        @GET("events/securetickets/{eventId}.json")
        @Headers("isArchtics: true")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody
    }

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            val query = mutableMapOf<String, String>()
            // nfcCapableDevice is always sent as "true" or "false"; the two device key entries are
            // added only when non-null.
            query["nfcCapableDevice"] = isNfcSupported.toString()
            deviceKeyId?.run { query["deviceKeyId"] = this }
            deviceKeySignature?.run { query["deviceKeySignature"] = this }
            Either.Data(
                service.getTickets(
                    globalId,
                    token,
                    packageName,
                    eventInfo.mEventId ?: "",
                    query
                )
            )
        } catch (ex: Throwable) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an error
            // response.
            if (ex is CancellationException) throw ex
            var errorCode = 0
            var event = ""
            // An HTTP error reports its status code, e.g. 404, and its status message; other
            // Exceptions report their cause's hash code and their message, and a Throwable that is
            // not an Exception keeps code 0 and an empty message.
            if (ex is HttpException) {
                errorCode = ex.code()
                event = ex.message()
            } else if (ex is IOException || ex is Exception) {
                errorCode = ex.cause.hashCode()
                event = ex.message ?: ""
            }

            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(errorCode.toDouble(), event)
            )
            Either.Error("")
        }
    }
}
