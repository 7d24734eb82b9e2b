/*
 * Registers the promoted-ad use case and its service inside each TMDiscoveryAPI scope.
 */
package com.dranotix.promoted.usecase.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.usecase.DiscoveryPromotedService
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val discoveryPromotedAdUseCaseModule = module {
    scope<TMDiscoveryAPI> {
        scoped {
            // The second argument must be the dispatcher registered under the name IODispatchers;
            // the first is resolved by type alone.
            GetPromotedAdResponseUseCase(get(), get(named("IODispatchers")))
        }
        // scopedOf resolves the constructor's use case from the scoped definition above.
        scopedOf(::DiscoveryPromotedService)
    }
}
