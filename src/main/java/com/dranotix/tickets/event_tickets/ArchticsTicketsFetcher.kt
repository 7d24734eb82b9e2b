/*
 * Builds the ticket list for one event from a ticket fetch and optional posting and transfer
 * fetches, all started together on the IO dispatcher, and returns it as a Response. fetchTickets
 * starts the fetches and awaits them. When the ticket body asks for device key binding and the
 * flag is on, it signs a device key and fetches tickets again with the signature.
 * filterTicketsBody trims each fetched body, and processTicketsResponse merges postings and
 * transfers into it, persists the result and reads it back. The returned Response is built from
 * the tickets read back from local storage, not from the merged list in memory.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.event_tickets.TicketsFetcher.Response
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.UserInfoManager.MemberInfo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.AssignService
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.isNativePostingEnabledInCurrentMarketPlace
import com.dranotix.tickets.util.isNativeTransferEnabledInCurrentMarketPlace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Each collaborator is injected, and archticsMember may be null. A null member removes resale
 * tickets in filterTicketsBody and turns off the posting and transfer fetches.
 */
internal class ArchticsTicketsFetcher(
    private val context: Context,
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val postingsRepository: TicketPostingsRepository,
    private val transferRepository: TicketTransferRepository<String>,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val ticketTransferMapper: TicketTransferMapper,
    private val ticketPostingMapper: TicketPostingMapper,
    private val eventTicketMapper: EventTicketMapper,
    private val voidMapper: VoidTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: SecureEntryClock,
    private val archticsMember: MemberInfo?,
    private val eventDescription: String,
    private val configManager: ConfigManager,
    private val userInfoManager: UserInfoManager,
    private val assignService: AssignService
) : TicketsFetcher {

    /**
     * Resolves to null when TicketsSDKSingleton has no authentication object; otherwise it
     * resolves to whatever BaseResult boundDeviceIdSignature returns for this event id, source and
     * package name.
     */
    private suspend fun fetchDeviceBindingInfo(
        eventId: String,
        source: AuthSource,
        coroutineScope: CoroutineScope
    ): Deferred<BaseResult<*, *>?> = coroutineScope.async {
        val tmAuthentication = TicketsSDKSingleton.getTMAuthentication() ?: return@async null

        tmAuthentication.boundDeviceIdSignature(
            context,
            source,
            eventId,
            context.packageName,
        )
    }

    private suspend fun getPostingTicketsAsync(
        eventId: String,
        coroutineScope: CoroutineScope
    ): Deferred<Either<String, List<TmxPostingItem>>>? {
        // Postings are fetched only for a member whose canResell is true; a null member or false
        // flag yields a null Deferred, which fetchTickets treats the same as a disabled
        // marketplace.
        if (archticsMember?.canResell == true) {
            return coroutineScope.async {
                postingsRepository.fetchPostingTickets(eventId)
                    .wrap(::wrapErrorMessage, ::wrapPostingList) as Either<String, List<TmxPostingItem>>
            }
        }
        return null
    }

    private fun wrapErrorMessage(it: String): Either.Error<String> {
        return Either.Error(it)
    }

    /**
     * A null posting list from the repository becomes an empty Data rather than an error.
     */
    private fun wrapPostingList(it: List<TmxPostingItem>?): Either.Data<List<TmxPostingItem>> {
        return Either.Data(it ?: emptyList())
    }

    /**
     * The three device key arguments default to null for the plain fetch; fetchTickets passes them
     * only on the second, signed fetch.
     */
    private suspend fun getTicketsAsync(
        globalId: String,
        eventInfo: EventInfo,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope,
        deviceKeyId: String? = null,
        deviceKeySignature: String? = null,
        token: String? = null
    ): Deferred<Either<String, TmxEventTicketsResponseBody>> {
        return coroutineScope.async {
            val result = ticketsFetcherRepository.fetchTickets(
                eventInfo,
                globalId,
                isNfcSupported,
                deviceKeyId,
                deviceKeySignature,
                context.packageName,
                token,
                this
            )
            // A successful body goes through filterTicketsBody, which edits the body and eventInfo
            // in place before wrapping it; repository errors pass through as Either.Error.
            result.wrap(::wrapErrorMessage) {
                filterTicketsBody(eventInfo, it)
            } as Either<String, TmxEventTicketsResponseBody>
        }
    }

    private suspend fun getTransferTicketsAsync(
        eventInfo: EventInfo,
        eventId: String,
        coroutineScope: CoroutineScope
    ): Deferred<Either<String, List<TmxTransferDetailItem>>>? {
        // Transfers need canTransfer on the member, and are also skipped when the event uses
        // mUseTmtt; both cases give a null Deferred.
        if (archticsMember?.canTransfer == true) {
            if (eventInfo.mUseTmtt) {
                return null
            }

            return coroutineScope.async {
                transferRepository.fetchTransferTickets(eventId)
                    .wrap(::wrapErrorMessage, ::wrapTransferList) as Either<String, List<TmxTransferDetailItem>>
            }
        }
        return null
    }

    private fun wrapTransferList(it: List<TmxTransferDetailItem>?): Either.Data<List<TmxTransferDetailItem>> {
        return Either.Data(it ?: emptyList())
    }

    private suspend fun loadLocalTicketsAsync(
        eventInfo: EventInfo,
        memberId: String,
        ticketType: String,
        coroutineScope: CoroutineScope
    ): Deferred<List<EventTicket>> {
        return coroutineScope.async {
            ticketsLocalRepository.loadTickets(
                eventInfo,
                "",
                memberId,
                ticketType
            )
        }
    }

    private suspend fun persistTickets(
        ticketList: List<EventTicket>?,
        eventInfo: EventInfo,
        memberId: String,
        ticketType: String
    ) {
        // A null or empty list writes nothing, so a later load returns whatever the local
        // repository already held for this member and list name.
        ticketList?.takeIf {
            it.isNotEmpty()
        }?.let {
            ticketsLocalRepository.persistTickets(
                eventInfo,
                it,
                "",
                memberId,
                ticketType
            )
        }
    }

    /**
     * Error results for postings or transfers are treated as absent here, and a null ticket body
     * gives an empty ticket list, so a single failed fetch never aborts the merge.
     */
    private suspend fun processTicketsResponse(
        postingsResponse: Either<String, List<TmxPostingItem>>?,
        transferResponse: Either<String, List<TmxTransferDetailItem>>?,
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventId: String,
        eventInfo: EventInfo,
        archticsTicketsFetcher: ArchticsTicketsFetcher,
        coroutineScope: CoroutineScope
    ): Either<String, Response> {
        val postings = if (postingsResponse?.isData == true) {
            (postingsResponse as Either.Data<List<TmxPostingItem>>).d
        } else null
        val transfers =
            if (transferResponse?.isData == true) {
                (transferResponse as Either.Data<List<TmxTransferDetailItem>>).d
            } else null
        val tickets = ticketsResponseBody?.tickets.orEmpty()

        // The assign fetch and the secure ticket assignment update run in this order, on the
        // tickets from the response body before postings and transfers are merged in.
        AssignsRepository(
            assignService,
            AssignInjector.assignCache,
            tickets
        ).run {
            fetchAndStoreArchticsAssigns(eventId)
            updateSecureTicketAssignments()
        }

        val postingList = postings?.let(ticketPostingMapper::map).orEmpty()
        val transferList = transfers?.let { ticketTransferMapper.map(eventInfo, it) }.orEmpty()
        val ticketList = tickets.toMutableList()

        // Postings whose ticket id is not listed yet go to the front
        postingList.forEach { posting ->
            val foundById = ticketList.any {
                // Postings are matched to tickets by id, ignoring case; a posting whose id is
                // already present is dropped, and each new one is inserted at index 0, so postings
                // [P1, P2] end up as [P2, P1, ...].
                it.mTicketId.equals(posting.mTicketId, ignoreCase = true)
            }
            if (!foundById) {
                ticketList.add(0, posting)
            }
        }

        val orderedTicketList = ticketList.toMutableList()
        // Every transfer is inserted at index 0 with no duplicate check, so transfers [T1, T2]
        // give [T2, T1, P2, P1, tickets...].
        transferList.forEach {
            orderedTicketList.add(0, it)
        }

        eventTicketMapper.map(
            orderedTicketList,
            eventInfo,
            eventDescription
        )

        val userId = archticsMember?.localId.orEmpty()
        // Persisting before loading makes the returned list come from local storage under
        // TicketsFetcher.ticketInfoListName for this member.
        archticsTicketsFetcher.persistTickets(orderedTicketList, eventInfo, userId, TicketsFetcher.ticketInfoListName)

        val storedTickets =
            archticsTicketsFetcher.loadLocalTicketsAsync(eventInfo, userId, TicketsFetcher.ticketInfoListName, coroutineScope)
                .await()

        // The stored tickets are split by availablePostingTransferMapper into those open for
        // posting and for transfer, which go into the Response beside the full list.
        if (storedTickets.isNotEmpty()) {
            val postingTransferTicketsResponse = availablePostingTransferMapper.getAvailablePostingTransferTickets(storedTickets);
            val ticketResponse = Response(
                eventInfo,
                storedTickets,
                postingTransferTicketsResponse.postingTickets,
                postingTransferTicketsResponse.transferTickets
            )

            return Either.Data(ticketResponse)
        }
        // Reached when the store holds nothing for this member, for example after a failed ticket
        // fetch with no earlier persisted tickets.
        return Either.Error("")
    }


    /**
     * All fetches are started with async in this withContext scope before any await, so the
     * ticket, posting and transfer requests run at the same time.
     */
    override suspend fun fetchTickets(
        eventInfo: EventInfo,
        isNfcSupported: Boolean
    ): Either<String, Response> = withContext(Dispatchers.IO) {
        val eventId = eventInfo.mEventId.orEmpty()

        val ticketResponse = getTicketsAsync(
            userInfoManager.globalUserId,
            eventInfo,
            isNfcSupported,
            this
        )

        // Postings are requested only when native posting is enabled for this event's marketplace;
        // getPostingTicketsAsync may still return null on member checks.
        val postingsResponse =
            if (configManager.isNativePostingEnabledInCurrentMarketPlace(eventInfo)) {
                getPostingTicketsAsync(eventId, this)
            } else null

        val transferResponse =
            if (configManager.isNativeTransferEnabledInCurrentMarketPlace(eventInfo)) {
                getTransferTicketsAsync(eventInfo, eventId, this)
            } else null

        val ticketsResult = ticketResponse.await()
        val postings = postingsResponse?.await()
        val transfers = transferResponse?.await()
        // A failed ticket fetch leaves ticketResponseBody null, and the flow continues with an
        // empty ticket list.
        val ticketResponseBody = ticketsResult.takeIf { it.isData }
            ?.let { (it as Either.Data<TmxEventTicketsResponseBody>).d }

        // This local shadows the constructor's configManager, so the binding flag below is read
        // from ConfigManager.getInstance(context).
        val configManager = ConfigManager.getInstance(context)

        // The signed refetch happens only when the body asks for binding and the feature is
        // enabled; every other path processes the first body with the real event id.
        if (ticketResponseBody?.isDeviceKeyBindingRequired() == true && configManager.isSafetixDeviceBindingEnabled()) {

            val deviceKeyId = eventInfo.deviceBindingId
            val mAuthSource = eventInfo.mSource
            val authSource = mAuthSource?.toAuthSource()

            // Binding needs the event's deviceBindingId, its source and a source that maps to an
            // AuthSource; if any is missing, the first body is used.
            if (deviceKeyId != null && mAuthSource != null && authSource != null) {
                val safetixDeviceKeyResult =
                    fetchDeviceBindingInfo(deviceKeyId, authSource, this).await()

                when (safetixDeviceKeyResult) {
                    is BaseResult.Success<*> -> {
                        val signedDeviceKey = (safetixDeviceKeyResult.value as SignedDeviceKey)
                        val keyId = signedDeviceKey.attestedKey.key.deviceKeyId
                            .toBase64Url() // convert to url safe Base64 String

                        // The key id, the whole signed key and its attestation are each sent as
                        // URL safe Base64, the last one in the token argument of getTicketsAsync.
                        val hash = signedDeviceKey.toByteArray().toBase64Url()

                        val assertion = signedDeviceKey.attestedKey.attestation.toBase64Url()

                        // Fetch Tickets with signature
                        val deviceBindingTicketResponse = getTicketsAsync(
                            userInfoManager.globalUserId,
                            eventInfo,
                            isNfcSupported,
                            this,
                            keyId,
                            hash,
                            assertion
                        )

                        // If the signed fetch fails, the body is null and processing goes on with
                        // no tickets, not with the first, unsigned body; postings and transfers
                        // from the first round are reused.
                        val ticketResponseBodyPostDeviceBinding = deviceBindingTicketResponse.await()
                            .takeIf { it.isData }
                            ?.let { (it as Either.Data<TmxEventTicketsResponseBody>).d }
                        // the device binding id stands in for the event id here
                        processTicketsResponse(
                            postings, transfers, ticketResponseBodyPostDeviceBinding,
                            deviceKeyId, eventInfo, this@ArchticsTicketsFetcher, this
                        )
                    }

                    is BaseResult.GenericError, is BaseResult.NetworkError, is BaseResult.SpecificError<*>, null -> {
                        // Any failed or missing signature falls back to the unsigned body and the
                        // real event id.
                        processTicketsResponse(
                            postings, transfers, ticketResponseBody, eventId,
                            eventInfo, this@ArchticsTicketsFetcher, this
                        )
                    }
                }
            } else {
                processTicketsResponse(
                    postings, transfers, ticketResponseBody, eventId,
                    eventInfo, this@ArchticsTicketsFetcher, this
                )
            }
        } else {
            processTicketsResponse(
                postings, transfers, ticketResponseBody, eventId,
                eventInfo, this@ArchticsTicketsFetcher, this
            )
        }
    }

    private fun filterTicketsBody(
        eventInfo: EventInfo,
        body: TmxEventTicketsResponseBody
    ): Either<String, TmxEventTicketsResponseBody> {
        // The secure entry clock is synced before filtering whenever the body reports a rotating
        // entry ticket.
        if (body.hasRotatingEntryTicket() == true) {
            secureEntryClock.syncTime()
        }

        val tickets = body.tickets
        tickets?.let {
            // The count is taken before any ticket is removed, so it includes resale and pending
            // transfer tickets that the filter drops.
            eventInfo.mTicketCount = it.size

            // Remove Resale Tickets While User Not Requires
            val ticketList = it.toMutableList()
            // The loop walks backwards so a removal never shifts tickets it has not yet visited.
            var index: Int = ticketList.size - 1
            while (index >= 0) {
                // index is decremented right after the read, so index + 1 is the position of this
                // ticket; with three tickets, the first pass reads position 2 and removes at 2.
                val ticket = ticketList[index--]
                val postingStatus = ticket.mPostingStatus
                // Tickets in these four posting states are dropped only when there is no member;
                // for a member they stay in the list.
                if (archticsMember == null && (postingStatus == "POSTED" || postingStatus == "PENDING POSTED" || postingStatus == "PENDING CANCELED" || postingStatus == "SOLD")) {
                    ticketList.removeAt(index + 1)
                    continue
                }

                val transferStatus = ticket.mTransferStatus
                transferStatus?.let { transferStatus ->
                    if (transferStatus == "TRANSFER PENDING") {
                        // For an mUseTmtt event a pending transfer stays and is marked as sent
                        // once; otherwise it is removed from the list.
                        if (eventInfo.mUseTmtt) {
                            ticket.mTransferSentCount = 1
                        } else {
                            ticketList.removeAt(index + 1)
                        }
                    }
                }
            }

            body.tickets = ticketList
        }

        // All voided orders are mapped into one ticket placed at the front, and a tickets list is
        // created if the body had none.
        body.voidedOrders?.takeIf { it.isNotEmpty() }?.let {
            val currentTickets = body.tickets
            if (currentTickets != null) {
                currentTickets.add(0, voidMapper.map(it, eventInfo))
            } else {
                body.tickets = mutableListOf(voidMapper.map(it, eventInfo))
            }
        }

        return Either.Data(body)
    }
}
