/*
 * Registers Koin definitions for the venue search and venue details use cases and the
 * DiscoveryVenueService built from them plus an ApiEndPointProvider. Both use cases share the
 * repository-package DiscoveryVenueService and the VenueMapper, and search also needs the
 * VenueSearchQueryMapper declared here. Everything is scoped to TMDiscoveryAPI, so one instance of
 * each lives per such scope.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.DiscoveryVenueService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.usecase.venue.GetVenueDetailsUseCase
import com.dranotix.discoveryapi.usecase.venuesearch.GetVenueSearchUseCase
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val discoveryVenueServiceModule = module {
    scope(qualifier<TMDiscoveryAPI>()){
        scoped<VenueSearchQueryMapper> {
            VenueSearchQueryMapper()
        }

        scoped<GetVenueSearchUseCase> {
            // The venue repository goes in under the parameter name eventRepository, and this use
            // case gets the IODispatchers dispatcher.
            GetVenueSearchUseCase(
                eventRepository = get<com.dranotix.discoveryapi.repository.DiscoveryVenueService>(),
                venueMapper = get<VenueMapper>(),
                venueSearchQueryMapper = get<VenueSearchQueryMapper>(),
                coroutineDispatcher = get(qualifier = named("IODispatchers"))
            )
        }

        scoped<GetVenueDetailsUseCase> {
            // Details resolves the dispatcher named MainDispatchers, and that lookup fails if no
            // definition with that name is reachable from the scope.
            GetVenueDetailsUseCase(
                venueRepository = get<com.dranotix.discoveryapi.repository.DiscoveryVenueService>(),
                venueMapper = get<VenueMapper>(),
                coroutineDispatcher = get(qualifier = named("MainDispatchers"))
            )
        }

        scoped<DiscoveryVenueService> {
            DiscoveryVenueService(
                getVenueSearchUseCase = get<GetVenueSearchUseCase>(),
                getVenueDetailsUseCase = get<GetVenueDetailsUseCase>(),
                apiEndPointProvider = get<ApiEndPointProvider>()
            )
        }

    }
}
