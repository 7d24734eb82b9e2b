/*
 * Exchanges a refresh token for a new AuthToken by posting it to accounts/refresh with headers
 * built through HeadersBuilder. The implementation returns the parsed token, or null when the call
 * throws.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ModernAccountsTokenRefreshRepository {
    suspend fun refreshToken(
        refreshToken: String,
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String
    ): AuthToken?

    interface Service {
        // The response body is converted straight into an AuthToken.
        @POST("accounts/refresh")
        suspend fun refreshToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): AuthToken
    }

    class Impl(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsTokenRefreshRepository {

        override suspend fun refreshToken(
            refreshToken: String,
            backendType: String,
            language: String,
            clientId: String,
            placementId: String,
            integratorId: String
        ): AuthToken? {
            // The refresh token is sent as the single body entry under the key refreshToken.
            val body = mapOf("refreshToken" to refreshToken)
            val headers = headersBuilder.build(backendType, language, clientId, placementId, integratorId, "ModernAccountsTokenRefreshRepository.Impl")
            // Every exception is caught, so a null result stands for any kind of failure, whether
            // from the network, from HTTP or from parsing.
            return try {
                service.refreshToken(headers, body)
            } catch (e: Exception) {
                logging.TraceLogger.l()
                null
            }
        }
    }
}
