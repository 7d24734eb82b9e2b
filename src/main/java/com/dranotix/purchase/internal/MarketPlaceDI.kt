/*
 * Builds the SDK's dependency container: one Koin application that loads fifteen modules covering
 * domains, tickets, discovery, events, use cases, scopes, cookies, checkout, web view, utilities
 * and authentication. MarketPlaceSdkComponent's getKoin returns this application's Koin, so any
 * class implementing that interface resolves its dependencies from here. setContext should run
 * before anything that reads the Android context is resolved.
 */
package com.dranotix.purchase.internal

import com.dranotix.purchase.internal.data.cookie.di.cookieDataModule
import com.dranotix.purchase.internal.data.discovery.di.discoveryModule
import com.dranotix.purchase.internal.data.domain.di.domainModule
import com.dranotix.purchase.internal.data.event.di.eventDataModules
import com.dranotix.purchase.internal.ui.checkout.di.checkoutJavaScriptInterfaceModule
import com.dranotix.purchase.internal.ui.checkout.di.checkoutMapperModule
import com.dranotix.purchase.internal.ui.checkout.di.checkoutViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.purchaseViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.ticketListenerModule
import com.dranotix.purchase.internal.ui.ticket.di.tmAuthenticationModule
import com.dranotix.purchase.internal.ui.webview.di.webViewModule
import com.dranotix.purchase.internal.usecase.di.scopeModule
import com.dranotix.purchase.internal.usecase.di.useCaseModule
import com.dranotix.purchase.internal.usecase.ticket.di.ticketUseCaseModule
import com.dranotix.purchase.internal.util.utilDI

import org.koin.dsl.koinApplication

internal object MarketPlaceDI {
    /**
     * Koin starts once, when this object is first touched, as the SDK's own application, apart from
     * a host app's global one.
     */
    var koinApplication = koinApplication {
        // Every type the SDK resolves must be declared in one of these modules; a missing
        // declaration fails only when that type is requested, not here.
        modules(
            listOf(
                domainModule,
                ticketUseCaseModule,
                purchaseViewModelModule,
                ticketListenerModule,
                discoveryModule,
                eventDataModules,
                useCaseModule,
                scopeModule,
                cookieDataModule,
                checkoutViewModelModule,
                checkoutJavaScriptInterfaceModule,
                utilDI,
                webViewModule,
                checkoutMapperModule,
                tmAuthenticationModule
            )
        )
    }
}
