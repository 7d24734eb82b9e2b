/*
 * Declares Koin definitions, each created at most once per TMDiscoveryAPI scope, for the two
 * attraction use cases and the DiscoveryAttractionService that is built from them.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryAttractionService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryAttractionUseCasesModule =
    module {
        // These scoped definitions resolve only through a scope opened for TMDiscoveryAPI, not
        // from the root scope.
        scope<TMDiscoveryAPI> {
            scoped {
                // Details gets the "MainDispatchers" dispatcher while search gets "IODispatchers";
                // resolution fails if either qualifier has no definition.
                GetAttractionDetailsUseCase(
                    attractionRepository = get(),
                    attractionMapper = get(),
                    attractionDetailsQueryMapper = get(),
                    coroutineDispatcher = get(named("MainDispatchers")),
                )
            }
            scoped {
                GetAttractionSearchUseCase(
                    attractionRepository = get(),
                    attractionMapper = get(),
                    attractionSearchQueryMapper = get(),
                    coroutineDispatcher = get(named("IODispatchers")),
                )
            }
            scoped {
                // Its use-case get() calls return this scope's instances defined above.
                DiscoveryAttractionService(
                    getAttractionSearchUseCase = get(),
                    getAttractionDetailsUseCase = get(),
                    apiEndPointProvider = get()
                )
            }
        }
    }
