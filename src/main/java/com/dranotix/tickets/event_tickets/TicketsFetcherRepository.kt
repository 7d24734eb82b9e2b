/*
 * Declares the network-level ticket fetch and a factory that picks its implementation for one
 * event. The event source chooses between the Mfx, Archtics and host repositories. Host events
 * then choose between one-by-one and batch fetching based on the region, on whether any host order
 * id is present and on the ICCP config flag.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

@Suppress("LongParameterList")
interface TicketsFetcherRepository {
    /**
     * Only coroutineScope has no default, and it comes last, so a caller that relies on the
     * defaults must pass it as a named argument.
     */
    suspend fun fetchTickets(eventInfo: EventInfo,
                             globalId: String,
                             isNfcSupported: Boolean = false,
                             deviceKeyId: String? = null,
                             deviceKeySignature: String? = null,
                             packageName: String? = null,
                             token: String? = null,
                             coroutineScope: CoroutineScope): Either<String, TmxEventTicketsResponseBody>

    class Factory(private val configManager: ConfigManager) {
        fun create(eventInfo: EventInfo, retrofit: Retrofit, tokenManager: TokenManager,
                   userInfoManager: UserInfoManager): TicketsFetcherRepository {

            // True when at least one host order has a non-null mOrderId. A null order list gives
            // false, and so does a list whose ids are all null.
            val hasAnyOrderId = eventInfo.mHostOrders?.any { it.mOrderId != null }
                    ?: false
            return when (eventInfo.mSource) {
                EventSource.MICROFLEX -> createForMfx(retrofit, tokenManager, userInfoManager)
                EventSource.ARCHTICS -> createForArchtics(retrofit)
                else -> createForHost(retrofit, configManager.shouldUseICCPFetchTickets(), hasAnyOrderId)
            }
        }

        private fun createForArchtics(retrofit: Retrofit): TicketsFetcherRepository {
            return ArchticsTicketsFetcherRepository(retrofit.create(ArchticsTicketsFetcherRepository.Service::class.java))
        }

        // Only the Mfx repository receives the token and user managers.
        private fun createForMfx(retrofit: Retrofit, tokenManager: TokenManager, userInfoManager: UserInfoManager): TicketsFetcherRepository {
            return MfxTicketsFetcherRepository(retrofit.create(MfxTicketsFetcherRepository.Service::class.java), tokenManager, userInfoManager)
        }

        // US/Canada events with host order ids are fetched one by one, unless ICCP fetching is enabled
        private fun createForHost(retrofit: Retrofit, shouldUseICCPFetchTicket: Boolean, hasAnyOrderId: Boolean): TicketsFetcherRepository {
            // Example: a Canada event with one order id and the ICCP flag off gets the one-by-one
            // repo. Turning the flag on, or having no order ids, selects
            // HostTicketsFetcherRepository. Both variants are built from the same Service
            // interface.
            return if ((configManager.isUS() || configManager.isCanada()) && hasAnyOrderId && !shouldUseICCPFetchTicket) {
                OneByOneHostTicketsFetcherRepo(retrofit.create(HostTicketsFetcherRepository.Service::class.java))
            } else {
                HostTicketsFetcherRepository(retrofit.create(HostTicketsFetcherRepository.Service::class.java))
            }
        }
    }
}
