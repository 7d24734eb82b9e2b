/*
 * Wires the pre-purchase screen's dependencies into Koin: a listener singleton, a JavaScript
 * bridge, menu helpers, a qualified view model and a Discovery API client. The bridge and the view
 * model both resolve the listener by its qualifier, so they share one instance. The client is a
 * single built from injection parameters, so the values passed at its first resolution fix the
 * client reused afterward.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMDiscoveryListenerImpl
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val prePurchaseViewModelModule = module {
    single<TMDiscoveryListener>(named("PrePurchaseListener")) { TMDiscoveryListenerImpl() }

    single(named("PurchaseJS")) {
        DiscoveryJsInterface(
            get(named("PrePurchaseListener")),
            get()
        )
    }

    factory<MenuDelegate> { MenuDelegateImpl(get()) }

    factory { MenuVisibilityMapper() }

    // Arguments are positional; only the sixth and eighth need qualifiers, and the rest resolve by
    // type.
    viewModel(named("PrepurchaseVM")) {
        PrePurchaseViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("PurchaseJS")),
            get(),
            get(named("PrePurchaseListener"))
        )
    }

    // The API key and market domain are passed in as injection parameters
    single { parametersHolder ->
        TMDiscoveryAPI.Builder().apiKey(parametersHolder.get()).market(parametersHolder.get()).build()
    }
}
