/*
 * Supplies a Koin factory that turns a TMAuthenticationParams value, passed as a parameter when
 * the builder is resolved, into a configured TMAuthentication.Builder. API key, client name and
 * region are always set. Every other setting is applied only when its value is non-null; otherwise
 * the builder is left as it was for that setting. Each resolution creates a fresh builder, and the
 * caller is responsible for building it.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toColors
import org.koin.dsl.module

val tmAuthenticationModule = module {

    factory<TMAuthentication.Builder> { parameters ->
        val tmAuthenticationParams: TMAuthenticationParams = parameters.get()
        val builder = TMAuthentication.Builder()
        builder.apiKey(tmAuthenticationParams.apiKey)
        builder.clientName(tmAuthenticationParams.clientName)
        builder.region(tmAuthenticationParams.region)

        tmAuthenticationParams.environment?.let {
            builder.environment(it)
        }

        // A color theme is set only when both light and dark colors are present; if either one is
        // null, the other is ignored as well.
        tmAuthenticationParams.lightColors?.let { lightColors ->
            tmAuthenticationParams.darkColors?.let { darkColors ->
                builder.colors(
                    TMAuthentication.ColorTheme(
                        lightColors.toColors(),
                        darkColors.toColors()
                    )
                )
            }
        }

        tmAuthenticationParams.quickLogin?.let {
            builder.modernAccountsQuickLogin(it)
        }

        tmAuthenticationParams.autoQuickLogin?.let {
            builder.modernAccountsAutoQuickLogin(it)
        }

        tmAuthenticationParams.hostModernLoginParameters?.let {
            builder.hostModernAccountsLoginParameters(it)
        }

        tmAuthenticationParams.archticsModernLoginParameters?.let {
            builder.archticsModernAccountsLoginParameters(it)
        }

        tmAuthenticationParams.forceNewSession?.let {
            builder.forceNewSession(it)
        }
        builder
    }

}
