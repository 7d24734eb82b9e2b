/*
 * Fetches an event's tickets from the host, binds the request to a signed device key when the host
 * asks for that, then stores the tickets locally and reads them back to build the response.
 * fetchTickets runs on the IO dispatcher and always makes one unbound request first. It makes a
 * second, bound request only when the first response requires device key binding, the config
 * enables it, and the event has both a binding id and an mSource. getTicketsAsync post-processes
 * every successful body, including changing the shared EventInfo. processTicketsResponse maps and
 * persists the chosen body, then returns Data only when the local load yields tickets.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HostTicketsFetcher(
    val context: Context,
    val ticketsFetcherRepository: TicketsFetcherRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    val secureEntryClock: SecureEntryClock,
    private val eventDescription: String,
    val encodedOrderSetter: EncodedOrderSetter,
    val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager: UserInfoManager
) : TicketsFetcher {

    override suspend fun fetchTickets(eventInfo: EventInfo, isNfcSupported: Boolean):
            Either<String, TicketsFetcher.Response> = withContext(Dispatchers.IO) {

        val globalUserId =userInfoManager.globalUserId

        // Fetch first ticket without device key id
        val eventTicketResponseBodyDeferred:
                Either<String, TmxEventTicketsResponseBody> =
          getTicketsAsync(eventInfo, globalUserId, isNfcSupported, coroutineScope = this).await()

        val eventTicketResponseBody = eventTicketResponseBodyDeferred.let { if (it.isData) (it as Either.Data).d else null}
        val ticketResponseBody: TmxEventTicketsResponseBody? = eventTicketResponseBody

        // Check if we need to fetch tickets with device key id
        var sumTicketResponseBody: TmxEventTicketsResponseBody? = ticketResponseBody
        val safetixDeviceBindingId: String? = eventInfo.deviceBindingId
        val mSource = eventInfo.mSource

        val configManager = ConfigManager.getInstance(context)
        // authSource is the single gate for the bound fetch. It is non-null only when all four
        // checks pass. A failed first request leaves eventTicketResponseBody null, so that case
        // also skips binding.
        val authSource = if (eventTicketResponseBody?.isDeviceKeyBindingRequired() == true
            && configManager.isSafetixDeviceBindingEnabled()
            && safetixDeviceBindingId != null
            && mSource != null) {
            mSource.toAuthSource()
        } else
            null

        if (authSource != null) {
            // The !! holds because authSource can only be non-null after safetixDeviceBindingId
            // passed its null check. The binding id is passed in the parameter named eventId.
            val baseResultDeferred = fetchDeviceBindingInfo(
                safetixDeviceBindingId!!,
                authSource,
                coroutineScope = this)
            val safeTixDeviceBindingData = baseResultDeferred.await()
            // Any other outcome keeps the first response. That covers a non-success BaseResult, or
            // null when no authentication instance exists.
            if (safeTixDeviceBindingData is BaseResult.Success<*>) {
                val signedDeviceKey = safeTixDeviceBindingData.value as SignedDeviceKey

                // The key id, signature and attestation are each base64url encoded. The
                // attestation is passed positionally into the token parameter of getTicketsAsync.
                val deviceKeyIdBase64: String = signedDeviceKey.attestedKey.key.deviceKeyId.toBase64Url()

                // Get base64 formatted signature
                val deviceKeySignatureBase64: String = signedDeviceKey.toByteArray().toBase64Url()

                //Get base64 formatted attestation
                val deviceKeyAttestationBase64: String = signedDeviceKey.attestedKey.attestation.toBase64Url()

                // The result of the bound request is used even when it failed
                sumTicketResponseBody = getTicketsAsync(eventInfo,
                    userInfoManager.globalUserId,
                    isNfcSupported,
                    deviceKeyIdBase64,
                    deviceKeySignatureBase64,
                    deviceKeyAttestationBase64,
                    coroutineScope = this
                ).await().let { if (it.isData) (it as Either.Data).d else null}
            }
        }

        processTicketsResponse(
            sumTicketResponseBody,
            eventInfo,
            this@HostTicketsFetcher,
            coroutineScope = this)
    }

    /**
     * Starts the request in the caller's scope and returns it unawaited. The result is null when
     * TicketsSDKSingleton.getTMAuthentication() returns null.
     */
    private suspend fun fetchDeviceBindingInfo(
        eventId: String,
        source: AuthSource,
        coroutineScope: CoroutineScope): Deferred<BaseResult<*, *>?> {
        return coroutineScope.async {
            TicketsSDKSingleton.getTMAuthentication()?.let {
                it.boundDeviceIdSignature(
                    context, source, eventId,
                    context.packageName
                )
            }
        }
    }

    /**
     * The device key arguments default to null, so the first, unbound fetch sends none of them. A
     * repository error becomes Either.Error unchanged. A data body is adjusted in place before
     * being wrapped as Either.Data.
     */
    private suspend fun getTicketsAsync(
        eventInfo: EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String? = null,
        deviceKeySignature: String? = null,
        token: String? = null,
        coroutineScope: CoroutineScope): Deferred<Either<String, TmxEventTicketsResponseBody>> {
        return coroutineScope.async {
            ticketsFetcherRepository.fetchTickets(eventInfo,
                globalId,
                isNfcSupported,
                deviceKeyId,
                deviceKeySignature,
                context.packageName,
                token,
                coroutineScope = this).wrap(
                { Either.Error(it) },
                { body ->
                    if (body.hasRotatingEntryTicket()) {
                        // The secure entry clock is synced only when the body contains a rotating
                        // entry ticket. Other responses leave the clock untouched.
                        secureEntryClock.syncTime()
                    }

                    encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(body)
                    body.tickets?.also {
                        // Writes into the caller's EventInfo. When a bound fetch follows, its
                        // ticket count overwrites the one set by the first fetch. A null ticket
                        // list leaves the count as it was.
                        eventInfo.mTicketCount = it.size
                    }
                    body.tickets?.forEach {
                        // The comparison is exact and case-sensitive. For example, a ticket whose
                        // status is "TRANSFER PENDING" gets mTransferSentCount = 1, while
                        // "Transfer Pending" is left alone.
                        if (it.mTransferStatus == "TRANSFER PENDING") {
                            it.mTransferSentCount = 1
                        }
                    }
                    voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(body)
                    // The unchecked cast restores the declared Either type that the wrap call
                    // loses.
                    Either.Data(body)
                }) as Either<String, TmxEventTicketsResponseBody>
        }
    }

    private suspend fun processTicketsResponse(
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: EventInfo,
        hostTicketsFetcher: HostTicketsFetcher,
        coroutineScope: CoroutineScope): Either<String,TicketsFetcher.Response> {
        // A null body, from a failed fetch or a failed bound refetch, becomes an empty list.
        // persistTickets then writes nothing.
        val eventTickets = ticketsResponseBody?.tickets ?: listOf()
        val tmxEventTickets:MutableList<TmxEventTicketsResponseBody.EventTicket> = eventTickets.toMutableList()
        eventTicketMapper.map(tmxEventTickets, eventInfo, eventDescription)

        // Tickets are stored and loaded under the first host order's id. When there are no host
        // orders, "" is used.
        val orderId = eventInfo.mHostOrders?.firstOrNull()?.run { mOrderId } ?: ""
        val ticketInfoListName = TicketsFetcher.ticketInfoListName

        // Persisting must finish before the load below. Otherwise the load could miss the tickets
        // just fetched.
        hostTicketsFetcher.persistTickets(tmxEventTickets, eventInfo, orderId, ticketInfoListName)

        val deferred =
            hostTicketsFetcher.loadLocalTicketsAsync(
                eventInfo,
                orderId,
                ticketInfoListName,
                coroutineScope = coroutineScope)
        // The returned list is whatever the local repository loads for this event, order and list
        // name, not the in-memory list.
        val awaited = deferred.await()
        // A null or empty local result yields Either.Error with an empty message, even if the
        // network call succeeded.
        if (!awaited.isNullOrEmpty()) {
            // The posting and transfer split is computed from the fetched, mapped list rather than
            // from the loaded one.
            val availablePostingTransferTickets = availablePostingTransferMapper.getAvailablePostingTransferTickets(tmxEventTickets)

            return Either.Data(
                    TicketsFetcher.Response(
                        eventInfo,
                        awaited,
                        availablePostingTransferTickets.postingTickets,
                        availablePostingTransferTickets.transferTickets))
        } else {
            return Either.Error("")
        }
    }

    private suspend fun loadLocalTicketsAsync(eventInfo: EventInfo,
                                         orderId: String,
                                         ticketType: String, coroutineScope: CoroutineScope): Deferred<List<TmxEventTicketsResponseBody.EventTicket>?> {
        // Runs in the scope passed in and is awaited right away by processTicketsResponse. The
        // empty string fills the third lookup argument, matching the empty attNumber used when
        // persisting.
        return coroutineScope.async {
                ticketsLocalRepository.loadTickets(
                    eventInfo,orderId, "", ticketType)
        }

    }
    /**
     * Writes only a non-empty list. A null or empty list is skipped, so existing stored tickets
     * are not overwritten by an empty fetch.
     */
    private suspend fun persistTickets(
        ticketList: MutableList<TmxEventTicketsResponseBody.EventTicket>?,
        eventInfo: EventInfo,
        orderId: String,
        ticketType: String
    ) {
        ticketList?.takeIf { it.isNotEmpty() }?.let {
            ticketsLocalRepository.persistTickets(eventInfo = eventInfo,
                tickets = it ,
                hostOrderId = orderId,
                attNumber = "",
                ticketInfoListName = ticketType
            )
        }
    }
}
