/*
 * Registers use cases with Koin as factories, so every injection builds a fresh instance with
 * dependencies resolved from the container at that moment. The event lookup receives the
 * dispatcher qualified "IODispatchers", while both cookie use cases receive the one qualified
 * "MainDispatchers".
 */
package com.dranotix.purchase.internal.usecase.di

import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val useCaseModule = module {

    // Resolution throws if nothing is bound under the qualifier name, so these strings must match
    // the dispatcher definitions exactly.
    factory {
        GetEventDetailsUseCase(
            eventRepository = get<DiscoveryEventService>(),
            eventMapper = get<EventMapper>(),
            coroutineDispatcher = get(named("IODispatchers"))
        )
    }

    factory {
        SaveCheckoutCookieUseCase(
            cookieRepository = get(),
            coroutineDispatcher = get(named("MainDispatchers"))
        )
    }

    factory {
        SaveMFACookieUseCase(
            cookieRepository = get(),
            coroutineDispatcher = get(named("MainDispatchers"))
        )
    }

    factory { GlobalCheckoutUrlUseCase() }
}
