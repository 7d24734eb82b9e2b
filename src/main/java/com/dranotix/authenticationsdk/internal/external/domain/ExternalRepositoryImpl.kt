/*
 * Exchanges an external token for per-source auth tokens, saves every returned pair through the
 * saver, and returns one access token. Archtics is preferred over host, both for the config values
 * sent and for the token returned.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver

internal class ExternalRepositoryImpl(
    private val externalDataSource: ExternalDataSource,
    private val authDataSaver: AuthDataSaver
) : ExternalRepository {

    override suspend fun loginWithExternalToken(
        backendServices: List<BackendService>?,
        externalToken: String,
        config: TMApigeeConfig
    ): String? {
        // Each config argument falls back from the archtics section to the host section to a
        // literal. With no modernAccounts, placement becomes "teamOnlyLogin" and client and
        // integrator ids are empty. The source name comes from the first backend service, else
        // "HOST".
        val data = externalDataSource.loginWithExternalToken(
            backendServices?.firstOrNull()?.authSource?.name ?: "HOST",
            config.base.localeString ?: "en-US",
            config.modernAccounts?.archtics?.clientId ?: config.modernAccounts?.host?.clientId
            ?: "",
            config.modernAccounts?.archtics?.placementId
                ?: config.modernAccounts?.host?.placementId
                ?: "teamOnlyLogin",
            config.modernAccounts?.archtics?.integratorId
                ?: config.modernAccounts?.host?.integratorId
                ?: "",
            externalToken,
            config.createExternalGuestUser ?: false
        )

        // All pairs are saved before one token is picked, so a host token is stored even when the
        // archtics token is the one returned.
        data.forEach { (source, token) ->
            authDataSaver.save(source, token)
        }

        val archticsToken = data.find { (source) ->
            source == AuthSource.ARCHTICS
        }
        val hostToken = data.find { (source) ->
            source == AuthSource.HOST
        }

        // Null when the data holds neither an archtics nor a host entry.
        return archticsToken?.second?.accessToken ?: hostToken?.second?.accessToken
    }
}
