/*
 * Lets SDK classes resolve dependencies from the SDK's private Koin instance instead of the global
 * one.
 */
package com.dranotix.discoveryapi

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

interface DiscoveryApiSdkComponent: KoinScopeComponent {
    override val scope: Scope
    override fun getKoin(): Koin = DiscoveryApiDI.koinApplication.koin
    /**
     * Call this before resolving anything that needs an Android context. Only the application
     * context is registered, so a short-lived context passed in is not retained.
     */
    fun setContext(context: Context) {
        DiscoveryApiDI.koinApplication.androidContext(context.applicationContext)
    }
}
