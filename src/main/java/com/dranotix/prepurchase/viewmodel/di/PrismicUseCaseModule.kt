/*
 * Registers one shared Prismic mapper and builds a fresh Prismic details use case on each request.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.prepurchase.discovery.usecase.prismic.GetPrismicDetailsUseCase
import com.dranotix.prepurchase.discovery.usecase.prismic.PrismicMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

val prismicUseCaseModule = module {

    single { PrismicMapper() }

    // The third argument is the binding registered under the "IODispatchers" qualifier, not one
    // resolved by type alone.
    factory {
        GetPrismicDetailsUseCase(
            get(),
            get(),
            get(named("IODispatchers"))
        )
    }
}
