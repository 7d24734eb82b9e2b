/*
 * Refreshes the federated token with the team's consumer credentials and saves any new token under
 * ARCHTICS.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver

internal class FederatedTokenRefresh(
    private val federatedRefreshRepository: FederatedRefreshRepository,
    private val authDataSaver: AuthDataSaver
) {
    suspend fun refresh(
        teamConsumerSecret: String,
        teamConsumerKey: String
    ): AuthToken? = federatedRefreshRepository.refreshToken(teamConsumerSecret, teamConsumerKey)
        .also {
            // A null result skips the save, so the previously stored token stays in place.
            if (it != null) authDataSaver.save(AuthSource.ARCHTICS, it)
        }
}
