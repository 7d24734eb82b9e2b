/*
 * Registers one shared SavePrepurchaseCookieUseCase in Koin, built from an injected dependency and
 * the dispatcher qualified "MainDispatchers".
 */
package com.dranotix.prepurchase.discovery.usecase.cookie.di

import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val cookieUseCaseModule = module {
    single {
        SavePrepurchaseCookieUseCase(get(), get(named("MainDispatchers")))
    }
}
