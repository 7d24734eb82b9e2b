package com.dranotix.purchase.internal.data.domain.di

import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import org.koin.dsl.module

/**
 * Koin module that holds the binding for the domain mapper
 * which is a Singleton object that will be injected wherever
 * needed
 */
internal val domainModule = module {

    // Registered as single, so every injection shares one DomainMapper instance, which holds no
    // state.
    single { DomainMapper() }
}
