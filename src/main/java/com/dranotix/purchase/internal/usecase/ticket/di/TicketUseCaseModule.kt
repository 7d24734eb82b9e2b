/*
 * Registers with Koin the ticket selection use case, its two URL builders and ten ticket URL
 * handlers, and bundles the handlers into one TicketUrlHandlers object. Every binding is a
 * factory, so each resolution builds a new instance and nothing declared here is shared between
 * consumers. Resolving the use case pulls in CCPUrl and ICCPUrl, which both need a DomainMapper
 * that this module does not define, so another loaded module must provide it or Koin fails when
 * resolving.
 */
package com.dranotix.purchase.internal.usecase.ticket.di

import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.TicketArtistUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketCheckoutUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketDefaultUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketEventDetailsPageUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketLiveNationStreamUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketMicroSiteUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketQueueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUnsupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.usecase.ticket.TicketVFAppNotSupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketVenueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl
import org.koin.dsl.module

val ticketUseCaseModule = module {
    // Koin resolves definitions lazily, so this can reference the CCPUrl and ICCPUrl factories
    // declared further down.
    factory {
        GetTicketSelectionUrlUseCase(
            get<CCPUrl>(), get<ICCPUrl>()
        )
    }
    // URL Handlers
    factory { TicketArtistUrlHandler() }
    factory { TicketCheckoutUrlHandler() }
    factory { TicketDefaultUrlHandler() }
    factory { TicketEventDetailsPageUrlHandler() }
    factory { TicketLiveNationStreamUrlHandler() }
    factory { TicketMicroSiteUrlHandler() }
    factory { TicketQueueUrlHandler() }
    factory { TicketVenueUrlHandler() }
    factory { TicketUnsupportedUrlHandler() }
    factory { TicketVFAppNotSupportedUrlHandler() }

    // Each argument is resolved by explicit type, so a new handler needs both its own factory
    // above and a matching argument here.
    factory {
        TicketUrlHandlers(get<TicketUnsupportedUrlHandler>(),
            get<TicketArtistUrlHandler>(),
            get<TicketCheckoutUrlHandler>(),
            get<TicketDefaultUrlHandler>(),
            get<TicketEventDetailsPageUrlHandler>(),
            get<TicketLiveNationStreamUrlHandler>(),
            get<TicketMicroSiteUrlHandler>(),
            get<TicketQueueUrlHandler>(),
            get<TicketVenueUrlHandler>(),
            get<TicketVFAppNotSupportedUrlHandler>())
    }

    // Both URL builders resolve the same DomainMapper definition.
    factory { CCPUrl(get<DomainMapper>()) }
    factory { ICCPUrl(get<DomainMapper>()) }
}
