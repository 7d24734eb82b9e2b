package com.dranotix.purchase.internal

import android.content.Context

import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface MarketPlaceSdkComponent : KoinComponent {
    /**
     * Every component resolves from this SDK's own Koin application instead of a host app's
     * default context.
     */
    override fun getKoin(): Koin {
        return MarketPlaceDI.koinApplication.koin
    }

    /**
     * Public function that enables the SDK developer to supply
     * their Android application context to the SDK for future use.
     */
    fun setContext(context: Context) {
        // Only the application context is kept, so a passed Activity is not held for the life of
        // the graph.
        MarketPlaceDI.koinApplication.androidContext(context.applicationContext)
    }
}
