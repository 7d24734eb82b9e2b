/*
 * Registers Koin definitions for the classification mappers, the two classification use cases and
 * DiscoveryClassificationService, each created once per TMDiscoveryAPI scope instance and reused
 * inside it. Constructor arguments are resolved by type from this scope or the root when first
 * requested, so listing order does not matter.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryClassificationService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.ClassificationDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DomainMapper
import com.dranotix.discoveryapi.mapper.LocaleMapper
import com.dranotix.discoveryapi.usecase.classification.GetClassificationDetailsUseCase
import com.dranotix.discoveryapi.usecase.classificationsearch.GetClassificationSearchUseCase
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryClassificationUseCasesModule = module {
    // Every definition lives in the scope bound to TMDiscoveryAPI
    scope<TMDiscoveryAPI> {
        // scopedOf uses the referenced constructor and fills each of its parameters with get().
        scopedOf(::ClassificationMapper)
        scopedOf(::DomainMapper)
        scopedOf(::LocaleMapper)
        scoped<ClassificationDetailsQueryMapper> {
            ClassificationDetailsQueryMapper(get(), get())
        }
        scoped<ClassificationSearchQueryMapper> {
            ClassificationSearchQueryMapper(get(), get())
        }
        scoped<GetClassificationDetailsUseCase> {
            // The last argument resolves only through the "MainDispatchers" qualifier, so a
            // definition with that name must be reachable or creation fails at runtime.
            GetClassificationDetailsUseCase(get(), get(), get(), get(named("MainDispatchers")))
        }
        scoped<GetClassificationSearchUseCase> {
            // Unlike the details use case, search receives the "IODispatchers"-qualified
            // definition.
            GetClassificationSearchUseCase(get(), get(), get(), get(named("IODispatchers")))
        }
        scopedOf(::DiscoveryClassificationService)
    }
}
