/*
 * Fetches an event's tickets with one service call per host order, each started as a coroutine in
 * the caller's scope, and merges the successful results into a single response body.
 * makeGetTicketsCallAsync reports failures other than cancellation to
 * HandlerErrorResponse.handlerError and returns Either.Error, which the merge step ignores, so a
 * failed order simply contributes nothing.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import retrofit2.HttpException
import java.io.IOException

class OneByOneHostTicketsFetcherRepo (
    private val service: HostTicketsFetcherRepository.Service
) : TicketsFetcherRepository  {

    /**
     * Does not wait: the caller awaits the returned Deferred, which runs in the scope it passed.
     */
    private suspend fun makeGetTicketsCallAsync(
        globalId: String,
        token: String?,
        packageName: String?,
        eventId: String,
        queries: Map<String, String>,
        coroutineScope: CoroutineScope
    ): Deferred<Either<String, TmxEventTicketsResponseBody>> = coroutineScope.async {
        return@async try {
            val result = service.getTickets(
                globalId,
                token,
                packageName,
                eventId,
                queries
            )
            Either.Data(result)
        } catch (e: Throwable) {
            // Rethrown so that cancelling the scope still stops the call instead of being reported
            // as an error.
            if (e is CancellationException) throw e

            val errorCode: Int
            val errorMessage: String

            // HTTP failures keep their status code; other Exceptions use their cause's hash code,
            // which is 0 when the cause is null; any other Throwable is reported as 0 with an
            // empty message.
            when (e) {
                is HttpException -> {
                    errorCode = e.code()
                    errorMessage = e.message()
                }

                is IOException, is Exception -> {
                    errorCode = e.cause.hashCode()
                    errorMessage = e.message ?: ""
                }

                else -> {
                    errorCode = 0
                    errorMessage = ""
                }
            }

            HandlerErrorResponse.handlerError.let { errorResponseHandler ->
                ErrorResponse(
                    statusCode = errorCode.toDouble(),
                    description = errorMessage
                )
                    .let {
                        errorResponseHandler.sendErrorResponse(it)
                    }
            }

            // The detail goes only to the handler; the caller gets an empty error.
            Either.Error("")
        }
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

        // A null mHostOrders means no calls, so an empty merged body is returned.
        val deferredList = eventInfo.mHostOrders?.map { order ->
            val queries = mutableMapOf<String, String>()
            // Missing ids are sent as the text "null": an order with id A1 and no legacy id gives
            // orderIds[]=A1 and tapOrderIds[]=null.
            queries["orderIds[]"] = order.mOrderId ?: "null"
            queries["tapOrderIds[]"] = order.mLegacyOrderId ?: "null"
            queries["tapEventIds[]"] = eventInfo.tapEventId
                ?.takeIf { !it.isNullOrBlank() && eventInfo.isSeriesChild }
                ?: "null"
            queries["nfcCapableDevice"] = isNfcSupported.toString()

            if (deviceKeyId != null) {
                queries["deviceKeyId"] = deviceKeyId
            }
            if (deviceKeySignature != null) {
                queries["deviceKeySignature"] = deviceKeySignature
            }

            makeGetTicketsCallAsync(
                globalId,
                token,
                packageName,
                eventInfo.mEventId.orEmpty(),
                queries,
                coroutineScope
            )
        } ?: emptyList()

        // Each call catches failures other than cancellation, so those failures arrive here as
        // Either.Error rather than making awaitAll throw.
        val responses = deferredList.awaitAll()

        val mergedBody = TmxEventTicketsResponseBody()
        // Bodies are appended in mHostOrders order; the empty fnE skips errors.
        responses.forEach { response ->
            response.wrap(
                fnE = { },
                fnD = { ticketResponseBody ->
                    with (mergedBody) {
                        ticketResponseBody.tickets?.let { tickets?.addAll(it) }
                        ticketResponseBody.voidedOrders?.let { voidedOrders?.addAll(it) }
                        ticketResponseBody.pollingOrders?.let { pollingOrders?.addAll(it) }
                        this
                    }
                }
            )
        }

        // Always Data, even when every call failed.
        return Either.Data(mergedBody)
    }
}
