/*
 * Adapts FederatedTokenRefresh to the RefreshTokenWrapper contract by reading the archtics
 * credentials from the configuration and returning the result keyed by auth source.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

internal class FederatedTokenRefreshWrapper(
    private val builder: FederatedRefreshComponent.Builder
) : RefreshTokenWrapper {
    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> =
        builder.build().refreshInteractor().run {
            // If federated or archtics is missing, both values fall back to empty strings, and
            // refresh is still attempted with them.
            val teamKey = configuration.federated?.archtics?.consumerSecret ?: ""
            val consumerKey = configuration.federated?.archtics?.consumerKey ?: ""

            refresh(teamKey, consumerKey)
        }?.let {
            mapOf(AuthSource.ARCHTICS to it)
        } ?: emptyMap()
}
