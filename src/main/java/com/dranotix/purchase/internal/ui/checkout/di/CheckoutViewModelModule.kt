/*
 * Wires CheckoutViewModel into Koin as a factory, so each request builds a new view model from
 * collaborators resolved by type. Resolution happens when the view model is requested, so a type
 * with no definition in the loaded modules fails then, not at module load.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegate
import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegateImpl
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.util.TimeDuration
import org.koin.dsl.module

val checkoutViewModelModule = module {

    factory {
        // Each get names its type explicitly, and Koin matches that type against the registered
        // definition key, not against subtypes.
        CheckoutViewModel(
            saveCheckoutCookieUseCase = get<SaveCheckoutCookieUseCase>(),
            globalCheckoutUrlUseCase = get<GlobalCheckoutUrlUseCase>(),
            timeDuration = get<TimeDuration>(),
            progressBarTimer = get<ProgressBarTimer>(),
            checkoutJavaScriptInterface = get<CheckoutJavaScriptInterface>(),
            tmPurchaseOrderMapper = get<TMPurchaseOrderMapper>(),
            orderDataMapper = get<OrderDataMapper>(),
            subtitleDateFormatter = get<SubtitleDateFormatter>(),
            cartTimerDelegate = get<CartTimerDelegate>(),
            checkoutUALCommerceEventMapper = get<UALCommerceEventMapper>(),
            googleAnalyticsTracker = get<GoogleAnalyticsTracker>(),
            iccpTransactionMapper = get<ICCPTransactionMapper>()
        )
    }

    // The explicit type parameter registers the implementation under CartTimerDelegate, the key
    // that get<CartTimerDelegate>() above looks up; without it, only CartTimerDelegateImpl would
    // be bound.
    factory<CartTimerDelegate> { CartTimerDelegateImpl() }

}
