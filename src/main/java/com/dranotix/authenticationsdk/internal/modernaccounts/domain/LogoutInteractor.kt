/*
 * Sends a logout request to the modern-accounts service for one account backend. Each of the three
 * implementations first looks up the stored access token for its own AuthSource under the consumer
 * key. It then passes that token to ModernAccountsLogoutRepository.logout, together with a fixed
 * backend name, the caller's language and the client, placement and integrator ids from
 * ModernAccountsData, and returns that call's Boolean. A missing token, placement id or integrator
 * id falls back to an empty string, so the request is still made.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository

/**
 * Interacts with microservice to perform logout action.
 */
internal interface LogoutInteractor {
    /**
     * Returns whatever the repository reports for this single backend, and passes the language
     * through unchanged.
     */
    suspend fun logout(language: String): Boolean

    /**
     * Looks up the token under AuthSource.MFX but sends the name "MICROFLEX", while the other two
     * variants send a name matching their source.
     */
    class LogoutInteractorMfx(
            private val logoutRepository: ModernAccountsLogoutRepository,
            private val modernAccountsData: ModernAccountsData,
            private val authRepository: AuthRepository,
            private val consumerKey: String
    ) : LogoutInteractor {
        override suspend fun logout(language: String) =
                logoutRepository.logout(
                        authRepository.getAuthData(
                                consumerKey,
                                AuthSource.MFX,
                                AuthRepository.AuthType.ACCESS_TOKEN) ?: "",
                       "MICROFLEX",
                        language,
                        modernAccountsData.clientId,
                        modernAccountsData.placementId ?: "",
                        modernAccountsData.integratorId ?: "")
    }

    /**
     * Same call as the MFX variant, using AuthSource.ARCHTICS for both the token lookup and the
     * name sent.
     */
    class LogoutInteractorArchtics(
            private val logoutRepository: ModernAccountsLogoutRepository,
            private val modernAccountsData: ModernAccountsData,
            private val authRepository: AuthRepository,
            private val consumerKey: String
    ) : LogoutInteractor {
        override suspend fun logout(language: String) =
                logoutRepository.logout(
                        authRepository.getAuthData(
                                consumerKey,
                                AuthSource.ARCHTICS,
                                AuthRepository.AuthType.ACCESS_TOKEN) ?: "",
                        "ARCHTICS",
                        language,
                        modernAccountsData.clientId,
                        modernAccountsData.placementId ?: "",
                        modernAccountsData.integratorId ?: "")
    }

    /**
     * Same call again, using AuthSource.HOST for the token lookup and the name sent.
     */
    class LogoutInteractorHost(
            private val logoutRepository: ModernAccountsLogoutRepository,
            private val modernAccountsData: ModernAccountsData,
            private val authRepository: AuthRepository,
            private val consumerKey: String
    ) : LogoutInteractor {
        override suspend fun logout(language: String) =
                logoutRepository.logout(
                        authRepository.getAuthData(
                                consumerKey,
                                AuthSource.HOST,
                                AuthRepository.AuthType.ACCESS_TOKEN) ?: "",
                        "HOST",
                        language,
                        modernAccountsData.clientId,
                        modernAccountsData.placementId ?: "",
                        modernAccountsData.integratorId ?: "")
    }
}
