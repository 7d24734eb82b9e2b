/*
 * Fetches an event's tickets from the remote repository, adjusts them, stores them locally and
 * then reads the stored list back to build the result. fetchTickets runs on the IO dispatcher and
 * calls getTicketsAsync for the remote data. The mapped tickets are saved under the first host
 * order id and a fixed list name, then loaded again from that same key. Because the answer comes
 * from local storage, a failed remote fetch can still return tickets saved by an earlier call.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class MicroflexTicketFetcher(
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: SecureEntryClock,
    private val eventDescription: String,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager: UserInfoManager
) : TicketsFetcher {

    private suspend fun getTicketsAsync(
        event: EventInfo,
        userGuid: String,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        // On success the body is adjusted in place before being wrapped again as Data, and an
        // error message is passed through unchanged.
        return ticketsFetcherRepository.fetchTickets(
            event,
            userGuid,
            isNfcSupported = isNfcSupported,
            coroutineScope = coroutineScope
        ).wrap(
            { errorMessage -> Either.Error(errorMessage) },
            { data ->
                if (data.hasRotatingEntryTicket()) {
                    // The secure entry clock is synced only when at least one ticket in the
                    // response uses rotating entry.
                    secureEntryClock.syncTime()
                }
                encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(data)
                data.tickets?.let {
                    // Writes the ticket count onto the caller's EventInfo, so the event object
                    // itself changes; a null ticket list leaves the old count.
                    event.mTicketCount = it.size
                }
                data.tickets?.forEach { ticket ->
                    if (ticket.mTransferStatus == "TRANSFER PENDING") {
                        // Any ticket whose status is exactly "TRANSFER PENDING" gets a sent count
                        // of 1, whatever value it had before.
                        ticket.mTransferSentCount = 1
                    }
                }

                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(data)

                return@wrap Either.Data(data)
            }
        ) as Either<String, TmxEventTicketsResponseBody>
    }

    private suspend fun loadLocalTicketsAsync(
        eventInfo: EventInfo,
        orderId: String,
        ticketListName: String,
        coroutineScope: CoroutineScope
    ): Deferred<List<TmxEventTicketsResponseBody.EventTicket>?> {
        // The load runs as a child of the given scope, and the caller awaits it straight away.
        return coroutineScope.async { ticketsLocalRepository.loadTickets(eventInfo, orderId, "", ticketListName) }
    }

    private suspend fun persistTickets(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        eventInfo: EventInfo,
        orderId: String,
        ticketListName: String
    ) {
        tickets?.let {
            // An empty list is never saved, so tickets stored earlier for this key stay as they
            // are.
            it.takeIf { list -> list.isNotEmpty() }?.let { list ->
                ticketsLocalRepository.persistTickets(eventInfo, list, orderId, "", ticketListName)
            }
        }
    }

    suspend override fun fetchTickets(eventInfo: EventInfo, isNfcSupported: Boolean): Either<String, TicketsFetcher.Response> {
        return withContext(Dispatchers.IO) {
            val ticketsDeferred = getTicketsAsync(eventInfo, userInfoManager.globalUserId, isNfcSupported, this)
            // Any remote error becomes null here, which gives an empty ticket list below.
            val responseBody = if (ticketsDeferred.isData) {
                (ticketsDeferred as Either.Data<TmxEventTicketsResponseBody>).d
            } else {
                null
            }
            val mappedTickets = responseBody?.tickets
                ?: emptyList<TmxEventTicketsResponseBody.EventTicket>()
            val mutableTickets = mappedTickets.toMutableList()
            eventTicketMapper.map(mutableTickets, eventInfo, eventDescription)

            // Falls back to an empty order id when the event has no host orders.
            val orderId = eventInfo.mHostOrders?.firstOrNull()?.mOrderId ?: ""
            val ticketListName = TicketsFetcher.ticketInfoListName

            persistTickets(mutableTickets, eventInfo, orderId, ticketListName)

            val localTicketsDeferred = loadLocalTicketsAsync(eventInfo, orderId, ticketListName, this)

            val localTickets = localTicketsDeferred.await()

            if (!localTickets.isNullOrEmpty()) {
                // Posting and transfer tickets come from the freshly mapped remote list, not the
                // local one, so after a remote error both come from an empty list.
                val availablePostingTransferTickets = availablePostingTransferMapper.getAvailablePostingTransferTickets(mutableTickets)
                Either.Data(
                    TicketsFetcher.Response(
                        eventInfo,
                        localTickets,
                        availablePostingTransferTickets.postingTickets,
                        availablePostingTransferTickets.transferTickets
                    )
                )
            } else {
                // Returned only when storage holds no tickets for this key, even if the remote
                // call itself succeeded.
                Either.Error("")
            }
        }
    }
}
