/*
 * Registers a single shared DomainMapper in a Koin module for injection.
 */
package com.dranotix.prepurchase.domain.di

import com.dranotix.prepurchase.domain.mapper.DomainMapper
import org.koin.dsl.module

val domainModule = module {
    single { DomainMapper() }
}
