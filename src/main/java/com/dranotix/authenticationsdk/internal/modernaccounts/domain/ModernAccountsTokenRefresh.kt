/*
 * Refreshes a modern-accounts access token. It reads the stored refresh token for the given source
 * and sends it with the source name, language and ids from ModernAccountsData to the refresh
 * repository. When a new token comes back, it saves the token and then publishes TOKEN_REFRESHED
 * through the login state manager.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

/**
 * Interacts with orbs modern account microservice and access token refresh process.
 */
internal class ModernAccountsTokenRefresh(
        private val authRepository: AuthRepository,
        private val refreshRepository: ModernAccountsTokenRefreshRepository,
        private val authDataSaver: AuthDataSaver,
        private val consumerKey: String,
        private val data: ModernAccountsData
) {

    /**
     * Resolved from the Koin context when the object is constructed, so that context must already
     * hold a LoginStateManager.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    /**
     * Unlike the logout interactors, the name sent is derived from source.toString() rather than a
     * fixed string, and the lookup uses the REFRESH_TOKEN type. A missing refresh token falls back
     * to an empty string and the request is still made.
     */
    suspend fun refreshToken(source: AuthSource, language: String): AuthToken? {
        val authToken = refreshRepository.refreshToken(
                authRepository.getAuthData(
                        consumerKey,
                        source,
                        AuthRepository.AuthType.REFRESH_TOKEN
                ) ?: "",
                source.toString(),
                language,
                data.clientId,
                data.placementId ?: "",
                data.integratorId ?: ""
        )
        // On a null result nothing is saved, no state is published and null is returned to the
        // caller.
        if (authToken != null) {
            // The new token is saved before the state is published, so observers that react to
            // TOKEN_REFRESHED read the new token.
            authDataSaver.save(source, authToken)
            loginStateManager.setCurrentState(ServiceLoginState.TOKEN_REFRESHED)
        }
        return authToken
    }
}
