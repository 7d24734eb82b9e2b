/*
 * Wires up the authentication SDK from a builder. It takes a stored device id, builds a base
 * Retrofit client from the builder's environment, region and scope, and uses that client to fetch
 * the remote configuration. If the fetch yields nothing, it logs and returns null. Otherwise, on
 * the IO dispatcher, it builds a second client that carries the configuration and an
 * authenticator, creates a component provider from it, and injects that provider into the builder.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import com.dranotix.authenticationsdk.internal.di.ComponentProvider
import com.dranotix.authenticationsdk.internal.di.RefreshTokenWrapperProvider
import com.dranotix.authenticationsdk.internal.login.domain.AuthenticatorProvider
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import kotlinx.coroutines.Dispatchers
import logging.TraceLoggerHolder
import kotlinx.coroutines.withContext

internal class BuilderDelegate {

    internal suspend fun build(
        applicationContext: Context,
        builder: TMAuthentication.Builder
    ): TMApigeeConfig? {
        val uniqueId = UniqueIdGenerator(applicationContext).getUniqueId()
        val retrofitClient = RetrofitClient.Builder()
            .environment(builder.environment)
            .region(builder.region)
            .coroutineScope(builder.coroutineScope)
            .build()

        val clientConfigurationFetcher = ClientConfigurationFetcher(
            builder.apiKey,
            builder.environment,
            builder.region,
            ApigeeConfigurationRepository(retrofitClient.getRetrofit(applicationContext)),
            ApigeePathBuilder()
        )

        val apigeeConfig = clientConfigurationFetcher.fetchConfiguration()
        if (apigeeConfig == null) {
            // Missing configuration stops the build here, so the builder is never injected and the
            // caller gets null.
            TraceLoggerHolder.logError()
            return null
        }


        // withContext suspends until the block finishes, so the configuration is returned only
        // after the builder has been injected.
        withContext(Dispatchers.IO) {
            // Starts empty because the authenticator needs the container before the refresh token
            // wrapper exists, and that wrapper comes from the provider built later on the
            // authenticator's client.
            val refreshTokenContainer = RefreshTokenContainer()

            val authenticatorProvider =
                AuthenticatorProvider(
                    apigeeConfig,
                    builder.coroutineScope,
                    refreshTokenContainer
                )

            val newRetrofitClient = retrofitClient.newBuilder()
                .configuration(apigeeConfig)
                .authenticator(authenticatorProvider.getAuthenticator())
                .build()
            val provider = ComponentProvider(
                apigeeConfig!!,
                newRetrofitClient.getRetrofit(applicationContext, false),
                applicationContext
            ).provides(
                builder.apiKey,
                uniqueId,
                builder.environment,
                builder.colors
            )

            // Filling the container closes that loop; the cast throws if the provider does not
            // implement RefreshTokenWrapperProvider.
            refreshTokenContainer.refreshTokenWrapper =
                (provider as RefreshTokenWrapperProvider).refreshTokenWrapper
            provider.injectAuthenticationBuilder(builder)
        }
        return apigeeConfig
    }
}
