package com.dranotix.prepurchase.viewmodel.di

import android.content.Context
import app.di.modules.b_2
import app.di.modules.d_2
import com.dranotix.prepurchase.internal.PrePurchaseDataStore

/**
 * Resolving the store requires a Context definition in the scope; the single instance is then
 * reused for every lookup.
 */
val prePurchaseDataStoreModule = ea.a_2.K {
    // Singleton data store built from the Context resolved in the scope
    sp.a_2.x(
        b_2(
            h50.a_2.e,
            PrePurchaseDataStore::class,
            null,
            { PrePurchaseDataStore(a(Context::class, null, null) as Context) },
            d_2.Singleton,
            emptyList()
        ),
        this
    )
}
