/*
 * Koin module wiring the deep link screen's dependencies. The listener registered as
 * "DeepLinkModule" is a singleton handed to both DiscoveryJsInterface and DeepLinkViewModel, so
 * both share one listener object. Menu pieces are factories, and the Discovery API client is built
 * from values supplied at injection.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMDiscoveryListenerImpl
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val deepLinkViewModelModule = module {
    // Cast to the interface so lookups by type TMDiscoveryListener plus this qualifier match.
    single(named("DeepLinkModule"), definition = {
        TMDiscoveryListenerImpl() as TMDiscoveryListener
    })
    single(named("DeeplinkJS"), definition = {
        DiscoveryJsInterface(get(named(
            "DeepLinkModule")),get())
    })
    // Factory, so each injection gets a new MenuDelegateImpl.
    factory<MenuDelegate>{
        MenuDelegateImpl(get())
    }
    factory<MenuVisibilityMapper> {
        MenuVisibilityMapper()
    }
    viewModel(named("DeeplinkViewModel")) {
        // Arguments are positional: the sixth is the qualified JS interface, the eighth the shared
        // listener, and the rest resolve by type alone.
        DeepLinkViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named(
                "DeeplinkJS")),
            get(),
            get(named(
                "DeepLinkModule"))
        )
    }
    // API key and market are supplied as injection parameters
    single { parametersHolder ->
        TMDiscoveryAPI.Builder()
            .apiKey(parametersHolder.get())
            .market(parametersHolder.get())
            .build()
    }
}
