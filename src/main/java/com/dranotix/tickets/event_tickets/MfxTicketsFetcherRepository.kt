/*
 * Fetches an event's secure tickets through a Retrofit service, looking up the access token and
 * member id on every call. Success comes back as Either.Data. Any other failure is reported to the
 * shared error handler and becomes an empty Either.Error.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

class MfxTicketsFetcherRepository(
    private val service: Service,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) :
    TicketsFetcherRepository {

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
        // Every failure but a cancellation, including token or member lookups, is caught here and turned into an
        // Either.Error instead of propagating.
        return runCatching<Either<String, TmxEventTicketsResponseBody>> {
            // The token is requested for the MICROFLEX backend, matching the service header on the
            // interface.
            val accessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)
            val memberID = userInfoManager.getMemberId()
            Either.Data(
                service.getTickets(
                    globalId = globalId,
                    accessToken = accessToken,
                    memberId = memberID,
                    eventId = eventInfo.mEventId ?: "",
                    nfcCapableDevice = isNfcSupported
                )
            )
        }.getOrElse {
            // A cancellation is rethrown so that coroutine cancellation still propagates instead
            // of being turned into an error value.
            if (it is CancellationException) throw it
            // An HttpException yields its HTTP status, for example 401. Any other Exception yields
            // the hash code of its cause, which is 0 when the cause is null. Throwables that are
            // not Exceptions yield null.
            val errorCode: Int? =  when (it) {
                is HttpException -> it.code()
                is IOException, is Exception ->
                    it.cause.hashCode()
                else -> null
            }
            // For an HttpException this is the HTTP status message, not the exception's own
            // message.
            val errorMessage: String? = when (it) {
                is HttpException -> it.message()
                is IOException, is Exception ->
                    it.message
                else -> null
            }
            // The reported code is converted to a Double and stays null when no code was derived.
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    errorCode?.toDouble(),
                    errorMessage
                )
            )
            // Callers only see an empty error string, so the details are available only through
            // the handler.
            Either.Error("")
        }
    }

    /**
     * Each request carries the MICROFLEX service header, and the user, token and member ids travel
     * as headers.
     */
    interface Service {
        @Headers("X-Tmx-Service:MICROFLEX")
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("Access-Token-Mfx") accessToken: String?, @Header(
                "x-microflex-member-id"
            ) memberId: String?, @Path("eventId") eventId: String,
            @Query("nfcCapableDevice") nfcCapableDevice: Boolean
        ): TmxEventTicketsResponseBody
    }
}
