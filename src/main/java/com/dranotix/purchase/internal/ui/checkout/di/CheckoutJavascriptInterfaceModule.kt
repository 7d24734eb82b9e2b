/*
 * Registers the checkout web bridge, its listener and three mappers with Koin as factories, so
 * every injection builds a fresh instance.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutWebListener
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutWebListenerImpl
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import org.koin.dsl.module

internal val checkoutJavaScriptInterfaceModule = module {
    // Both arguments are resolved by type, and construction fails at injection time if either has
    // no binding.
    factory<CheckoutWebListener> { CheckoutWebListenerImpl(get(), get()) }
    factory<CheckoutJavaScriptInterface> { CheckoutJavaScriptInterfaceImpl(get()) }
    factory { UALUserActionMapper() }
    factory { UALPageViewMapper() }
    factory { UALCommerceEventMapper() }
}
