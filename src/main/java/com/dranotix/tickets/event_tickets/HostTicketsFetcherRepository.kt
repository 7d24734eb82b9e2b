/*
 * Fetches the secure tickets for one event through a Retrofit service. fetchTickets collects the
 * host order ids and legacy order ids from the event info, builds the query map, and sends the
 * global id, integrity token and package name as headers. A successful body is wrapped in
 * Either.Data. Any failure other than cancellation is reported to the shared error handler.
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
import retrofit2.http.Path
import retrofit2.http.QueryMap
import java.io.IOException

class HostTicketsFetcherRepository(private val service: Service): TicketsFetcherRepository {
    /**
     * The event id fills the path, each map entry becomes a query parameter, and Retrofit leaves
     * null header values off the request.
     */
    interface Service {
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>,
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
        coroutineScope: CoroutineScope,
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            val params = mutableMapOf<String, String>()

            val orderIds = mutableListOf<String>()
            val tapOrderIds = mutableListOf<String>()
            (eventInfo).mHostOrders?.forEach {
                // An order with no id, or no legacy id, adds nothing to that list, so the two
                // lists can differ in length.
                it.mOrderId?.let { hostOrderId ->
                    orderIds.add(hostOrderId)
                }
                it.mLegacyOrderId?.let { hostLegacyOrderId ->
                    tapOrderIds.add(hostLegacyOrderId)
                }
            }
            // Each list is joined with the default comma-and-space separator into one value, so
            // ids A and B give "A, B". An empty list sends the literal text "null".
            params["orderIds[]"] = if (orderIds.isNotEmpty()) orderIds.joinToString() else "null"
            params["tapOrderIds[]"] = if (tapOrderIds.isNotEmpty()) tapOrderIds.joinToString() else "null"

            // The tap event id is sent only for a series child with a non-blank id. Any other
            // case, such as a non-child event or a blank id, sends "null".
            params["tapEventIds[]"] = eventInfo.tapEventId?.takeIf { !it.isBlank() && eventInfo.isSeriesChild } ?: "null"

            params["nfcCapableDevice"] = isNfcSupported.toString()
            // Unlike the order lists, the device key values are left out entirely when null.
            if (deviceKeyId != null) {
                params["deviceKeyId"] = deviceKeyId
            }
            if (deviceKeySignature != null) {
                params["deviceKeySignature"] = deviceKeySignature
            }

            // A missing event id becomes an empty path segment.
            Either.Data(service.getTickets(globalId, token, packageName, eventInfo.mEventId ?: "", params))
        } catch (throwable: Throwable) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as a
            // fetch error.
            if (throwable is CancellationException) throw throwable
            // Every throwable but a cancellation is caught here, so callers only ever see Either.Error with an empty
            // string; the code and message go to the shared error handler instead. For non-HTTP
            // errors the code is the hash of the cause, which is 0 when the cause is null.
            val errorCode = when (throwable) {
                is HttpException -> throwable.code()
                is IOException, is Exception -> throwable.cause.hashCode()
                else -> 0
            }
            // For HTTP failures this is the status message; a null message becomes an empty
            // string.
            val errorMessage = when (throwable) {
                is HttpException -> throwable.message()
                is IOException, is Exception -> throwable.message ?: ""
                else -> ""
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(errorCode.toDouble(), errorMessage))
            Either.Error("")
        }
    }
}
