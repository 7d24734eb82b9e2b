/*
 * Koin module for discovery. DiscoveryFactory gets the application context and the
 * MarketDomainMapper singleton. The API client is built from a String key and a TMMarketDomain.
 * Because it is a single, only the parameters from its first resolution take effect.
 */
package com.dranotix.purchase.internal.data.discovery.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.discovery.DiscoveryFactory
import com.dranotix.purchase.internal.data.discovery.mapper.MarketDomainMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val discoveryModule = module {

    single {
        val android = androidApplication()
        DiscoveryFactory(
            applicationContext = android,
            marketDomainMapper = get()
        )
    }

    // Shared with the factory above through get().
    single { MarketDomainMapper() }

    // API key and market domain are supplied as definition parameters
    single { parametersHolder ->
        TMDiscoveryAPI.Builder()
            .apiKey(parametersHolder.get<String>())
            .market(parametersHolder.get<TMMarketDomain>())
            .build()
    }
}
