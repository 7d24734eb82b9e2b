/*
 * Registers Koin factory definitions for the ticket purchase screen, so each injection gets a
 * fresh instance. The view model takes twelve container-resolved arguments plus the Android
 * context, and its two dispatcher arguments are chosen by named qualifiers.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val purchaseViewModelModule = module {
    factory<com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter> { com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatterImpl() }
    factory<com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegate> { com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegateImpl( get() ) }
    factory<com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper> { com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper() }
    // The unnamed get() calls resolve by each constructor parameter's type. The qualifier strings
    // must match the names under which the dispatchers are declared, or resolution fails at
    // runtime.
    factory {
        PurchaseViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("IODispatchers")),
            get(named("MainDispatchers")),
            get(),
            get(),
            context = androidContext()
        )
    }
}
