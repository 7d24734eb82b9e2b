package com.dranotix.purchase.internal

import com.dranotix.purchase.internal.data.cookie.di.getCookieDataModule
import com.dranotix.purchase.internal.data.discovery.di.getDiscoveryModule
import com.dranotix.purchase.internal.data.domain.di.getDomainModule
import com.dranotix.purchase.internal.data.event.di.getEventDataModules
import com.dranotix.purchase.internal.ui.checkout.di.getCheckoutJavaScriptInterfaceModule
import com.dranotix.purchase.internal.ui.checkout.di.getCheckoutMapperModule
import com.dranotix.purchase.internal.ui.checkout.di.getCheckoutViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.getPurchaseViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.getTicketListenerModule
import com.dranotix.purchase.internal.ui.ticket.di.getTmAuthenticationModule
import com.dranotix.purchase.internal.ui.webview.di.getWebViewModule
import com.dranotix.purchase.internal.usecase.di.getScopeModule
import com.dranotix.purchase.internal.usecase.di.getUseCaseModule
import com.dranotix.purchase.internal.usecase.ticket.di.getTicketUseCaseModule
import com.dranotix.purchase.internal.util.getUtilDI

import org.koin.core.context.startKoin

internal object MarketPlaceDI {
    /**
     * Koin starts once, when this object is first touched, and startKoin registers it globally, so
     * a second global start elsewhere in the process would clash.
     */
    var koinApplication = startKoin {
        // All modules load together at start, so no declared dependency has to come before another
        // in this list. Adding a module means adding its getter here, or its definitions stay
        // unresolvable.
        modules(
            listOf(
                getDomainModule(),
                getTicketUseCaseModule(),
                getPurchaseViewModelModule(),
                getTicketListenerModule(),
                getDiscoveryModule(),
                getEventDataModules(),
                getUseCaseModule(),
                getScopeModule(),
                getCookieDataModule(),
                getCheckoutViewModelModule(),
                getCheckoutJavaScriptInterfaceModule(),
                getUtilDI(),
                getWebViewModule(),
                getCheckoutMapperModule(),
                getTmAuthenticationModule()
            )
        )
    }
}
