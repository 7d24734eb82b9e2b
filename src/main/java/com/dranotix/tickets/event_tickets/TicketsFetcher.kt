/*
 * Defines how an event's tickets are loaded and the factory that builds a fetcher for one event
 * based on where the event comes from. Factory.create first builds a TicketsFetcherRepository for
 * the same EventInfo. It then creates the transfer service, the file-backed local ticket store,
 * the mappers, the secure entry clock and the order helpers. Finally it hands these to the
 * Microflex, Archtics or host fetcher chosen from eventInfo.mSource. Every collaborator built in
 * one create call uses the Context and Retrofit passed to that call, and each fetcher returns its
 * result from fetchTickets as an Either of a String or a Response.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.AssignService
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Either
import retrofit2.Retrofit

/**
 * Entry point for fetching tickets
 */
interface TicketsFetcher {

    /**
     * Response object returned after tickets fetch processed.
     */
    data class Response(
        val eventInfo: EventInfo? = null, // Loaded event
        val ticketInfoList: List<EventTicket>? = null, // Tickets data
        val resealableTickets: List<EventTicket>? = null, // Tickets that might be resealable
        val transferableTickets: List<EventTicket>? = null, // Tickets that might be transferred
        val ticketToSelect: EventTicket? = null // Ticket to select
    )

    /**
     * Pairs tickets for posting with tickets for transfer. Both lists default to empty, so an
     * instance built without arguments holds empty lists, never nulls.
     */
    data class PostingTransferTickets(
        val postingTickets: List<EventTicket> = emptyList(),
        val transferTickets: List<EventTicket> = emptyList()
    )

    /**
     * The result carries a String on one side of the Either and a Response on the other, so
     * callers have to handle both branches.
     */
    suspend fun fetchTickets(eventInfo: EventInfo, isNfcSupported: Boolean): Either<String, Response>

    companion object {
        /**
         * A plain val inside the companion, so Kotlin code reads it as
         * TicketsFetcher.ticketInfoListName without needing an instance.
         */
        val ticketInfoListName = "ticketInfoList"
    }

    /**
     * Factory class for creating [TicketsFetcher] depending on [EventInfo] source.
     */
    class Factory(private val configManager: ConfigManager) {
        fun create(eventInfo: EventInfo, retrofit: Retrofit, context: Context, eventDescription: String): TicketsFetcher {
            // The repository factory splits on eventInfo.mSource into the same three cases as the
            // when below, so fetcher and repository always match. For example, a MICROFLEX event
            // gets a MicroflexTicketFetcher backed by the Mfx repository.
            val ticketsFetcherRepositoryFactory = TicketsFetcherRepository.Factory(configManager)
            val ticketsFetcherRepository = ticketsFetcherRepositoryFactory.create(eventInfo, retrofit, TokenManager.getInstance(context), UserInfoManager.getInstance(context))


            // The transfer service is created for every source, but only the Archtics branch
            // receives it.
            val ticketTransferRetrofitService = retrofit.create(TicketTransferRepository.Service::class.java)
            // Local storage is typed to EventTicket and wrapped in a file-based repository, and
            // that one instance goes to whichever fetcher is built.
            val listDataStorage = TmxListDataStorage<EventTicket>(context, TmxEventTicketsResponseBody.EventTicket::class.java)
            val ticketsLocalRepository = FileTicketsLocalRepository(listDataStorage)

            val ticketTransferMapper = TicketTransferMapper()
            val eventTicketsMapper = EventTicketMapper()
            val voidTicketMapper = VoidTicketMapper()
            val availablePostingTransferMapper = AvailablePostingTransferMapper()
            val secureEntryClock = CommonUtils.getSecureEntryClock(context)
            // Both helpers are bound to this eventInfo and go only to the Microflex and host
            // fetchers. The Archtics branch gets the void mapper directly instead.
            val encodedOrderSetter = HostEncodedOrderSetter(eventInfo)
            val voidedOrderAdder = HostVoidedOrderAdder(eventInfo, voidTicketMapper)
            val userInfoManager = UserInfoManager.getInstance(context)
            // Any source other than MICROFLEX or ARCHTICS falls through to the host fetcher.
            return when (eventInfo.mSource) {
                EventSource.MICROFLEX -> createForMicroflex(ticketsFetcherRepository, ticketsLocalRepository, eventTicketsMapper, availablePostingTransferMapper, secureEntryClock, eventDescription, encodedOrderSetter, voidedOrderAdder, userInfoManager)
                EventSource.ARCHTICS -> createForArchtics(
                        ticketsFetcherRepository,
                    ticketTransferRetrofitService,
                        ticketsLocalRepository,
                        ticketTransferMapper,
                        eventTicketsMapper,
                        voidTicketMapper,
                        availablePostingTransferMapper,
                        secureEntryClock,
                        eventDescription,
                        context,
                        retrofit,
                        userInfoManager
                )
                else -> createForHost(context, ticketsFetcherRepository, ticketsLocalRepository, eventTicketsMapper, availablePostingTransferMapper, secureEntryClock,eventDescription, encodedOrderSetter, voidedOrderAdder, userInfoManager)
            }
        }

        /**
         * Forwards its arguments unchanged to MicroflexTicketFetcher. The suppression silences the
         * long-parameter-list check that this many arguments triggers.
         */
        @Suppress("LongParameterList")
        private fun createForMicroflex(
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            eventDescription: String,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrderAdder: VoidedOrderAdder,
            userInfoManager: UserInfoManager
        ): TicketsFetcher {
            return MicroflexTicketFetcher(
                    ticketsFetcherRepository,
                    ticketsLocalRepository,
                    eventTicketMapper,
                    availablePostingTransferMapper,
                    secureEntryClock,
                    eventDescription,
                    encodedOrderSetter,
                    voidedOrderAdder,
                    userInfoManager
            )
        }

        @Suppress("LongParameterList")
        private fun createForArchtics(
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketTransferRetrofitService: TicketTransferRepository.Service,
            ticketsLocalRepository: TicketsLocalRepository,
            ticketTransferMapper: TicketTransferMapper,
            eventTicketMapper: EventTicketMapper,
            voidTicketMapper: VoidTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            eventDescription: String,
            context : Context,
            retrofit: Retrofit,
            userInfoManager: UserInfoManager
        ): TicketsFetcher {
            // Transfer and posting repositories exist only for Archtics events, so they are built
            // here rather than in create.
            val ticketTransferRepository = TmxArchticsTicketTransferRepository(ticketTransferRetrofitService)
            val ticketPostingsRepository = TmxTicketPostingsRepository(retrofit.create(TmxTicketPostingsRepository.Service::class.java))
            // Member info for the ARCHTICS backend is read from storage once, when the fetcher is
            // constructed, through its own UserInfoManager.getInstance call. The passed
            // userInfoManager and the factory's configManager are handed over as they are, and an
            // AssignService is created from the same Retrofit.
            return ArchticsTicketsFetcher(
                    context,
                    ticketsFetcherRepository,
                    ticketPostingsRepository,
                    ticketTransferRepository,
                    ticketsLocalRepository,
                    ticketTransferMapper,
                    TicketPostingMapper(),
                    eventTicketMapper,
                    voidTicketMapper,
                    availablePostingTransferMapper,
                secureEntryClock,
                    UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS),
                    eventDescription,
                    configManager,
                userInfoManager,
                    retrofit.create(AssignService::class.java)
            )
        }


        /**
         * Same forwarding as the Microflex branch, except that the host fetcher also takes the
         * Context.
         */
        @Suppress("LongParameterList")
        private fun createForHost(
            context: Context,
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            eventDescription: String,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrderAdder: VoidedOrderAdder,
            userInfoManager: UserInfoManager
        ): TicketsFetcher {
            return HostTicketsFetcher(
                    context,
                    ticketsFetcherRepository,
                    ticketsLocalRepository,
                    eventTicketMapper,
                    availablePostingTransferMapper,
                    secureEntryClock,
                    eventDescription,
                    encodedOrderSetter,
                    voidedOrderAdder,
                    userInfoManager
            )
        }
    }
}
