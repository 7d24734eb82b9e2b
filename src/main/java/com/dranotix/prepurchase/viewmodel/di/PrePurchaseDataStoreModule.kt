package com.dranotix.prepurchase.viewmodel.di

import android.content.Context
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import org.koin.dsl.module

/**
 * Resolving the store requires a Context definition in the scope; the single instance is then
 * reused for every lookup.
 */
val prePurchaseDataStoreModule = module {
    // Singleton data store built from the Context resolved in the scope
    single { PrePurchaseDataStore(get<Context>()) }
}
