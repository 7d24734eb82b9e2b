/*
 * Defines how the authentication builder and the login launcher delegate are created. The builder
 * factory needs a TMAuthenticationParams passed as a Koin parameter at resolution time, and it
 * returns the configured builder rather than a built object.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toColors
import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import org.koin.dsl.module

internal val tmAuthenticationModule = module {
    // apply returns the builder itself, so the caller still has to finish building it.
    factory { params ->
        val params = params.get<TMAuthenticationParams>()
        TMAuthentication.Builder().apply {
            apiKey(params.apiKey)
            clientName(params.clientName)
            region(params.region)
            // Each optional setting is applied only when non-null, so a null leaves the builder's
            // own default in place.
            params.environment?.let {
                environment(it)
            }
            // The colour theme is set only when both light and dark colours are given; if only one
            // is present, no colours are set.
            params.lightColors?.let { light -> params.darkColors?.let { dark -> colors(TMAuthentication.ColorTheme(light.toColors(), dark.toColors())) } }
            params.quickLogin?.also { modernAccountsQuickLogin(it) }
            params.autoQuickLogin?.also { modernAccountsAutoQuickLogin(it) }
            params.hostModernLoginParameters?.also { hostModernAccountsLoginParameters(it) }
            params.archticsModernLoginParameters?.also { archticsModernAccountsLoginParameters(it) }
            params.forceNewSession?.also { forceNewSession(it) }
        }
    }

    factory<LoginLauncherDelegate> {
        LoginLauncherDelegate()
    }
}
