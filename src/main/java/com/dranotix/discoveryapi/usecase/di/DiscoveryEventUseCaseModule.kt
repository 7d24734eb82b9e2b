/*
 * Registers Koin definitions for the event use cases and the DiscoveryEventService that wraps
 * them. Each use case takes a repository, a mapper and a dispatcher looked up by name, and the
 * service then takes both use cases. Koin resolves these lazily, so the order of declaration does
 * not matter.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryEventService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val discoveryEventUseCaseModule = module {
    // These definitions resolve only from a scope opened with this qualifier, and each such scope
    // keeps one instance per definition.
    scope(qualifier<TMDiscoveryAPI>()) {

        scoped<GetEventDetailsUseCase> {
            // The repository is the DiscoveryEventService from the repository package, a different
            // type from the service defined below.
            GetEventDetailsUseCase(
                eventRepository = get<com.dranotix.discoveryapi.repository.DiscoveryEventService>(),
                eventMapper = get<EventMapper>(),
                coroutineDispatcher = get(qualifier = named("IODispatchers"))
            )
        }
        scoped {
            DiscoveryEventService(
                getEventDetailsUseCase = get<GetEventDetailsUseCase>(),
                getEventListUseCase = get<GetEventListUseCase>()
            )
        }
        scoped<GetEventListUseCase> {
            GetEventListUseCase(
                eventRepository = get<com.dranotix.discoveryapi.repository.DiscoveryEventService>(),
                eventListMapper = get<EventListMapper>(),
                coroutineDispatcher = get(qualifier = named("MainDispatchers"))
            )
        }
    }
}
