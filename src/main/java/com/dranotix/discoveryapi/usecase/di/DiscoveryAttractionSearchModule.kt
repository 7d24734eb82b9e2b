package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryAttractionService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryAttractionUseCasesModule =
    module {
        // Each TMDiscoveryAPI scope holds its own single instance of each definition below, so
        // instances are not shared across scopes.
        scope<TMDiscoveryAPI> {
            scoped {
                // The dispatcher is looked up by qualifier name. Koin fails at resolution if no
                // definition with that exact name is registered.
                GetAttractionDetailsUseCase(
                    attractionService = get(),
                    attractionMapper = get(),
                    mapper = get(),
                    mainDispatcher = get(named("MainDispatchers")),
                )
            }
            scoped {
                GetAttractionSearchUseCase(
                    attractionService = get(),
                    attractionMapper = get(),
                    mapper = get(),
                    ioDispatcher = get(named("IODispatchers")),
                )
            }
            // Both use cases resolve from this same scope, so the service shares the scoped
            // instances.
            scoped {
                DiscoveryAttractionService(
                    searchUseCase = get(),
                    detailsUseCase = get(),
                    endPointProvider = get()
                )
            }
        }
    }
