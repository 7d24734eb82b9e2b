/*
 * Logs a user out by posting their access token to accounts/signout and reducing the result to a
 * Boolean. The implementation builds headers through HeadersBuilder from the caller's backend,
 * language and client identifiers, and sends the token as a body with a single entry. Only a 202
 * status counts as success.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ModernAccountsLogoutRepository {
    suspend fun logout(
        accessToken: String,
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String
    ): Boolean

    interface Service {
        /**
         * Retrofit sends each entry of the headers map as a request header and serializes the body
         * map as the request body.
         */
        @POST("accounts/signout")
        suspend fun logout(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): LogoutResponse
    }

    class ModernAccountsLogoutRepositoryImpl(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ): ModernAccountsLogoutRepository {
        override suspend fun logout(
            accessToken: String,
            backendType: String,
            language: String,
            clientId: String,
            placementId: String,
            integratorId: String
        ): Boolean {
            // The access token travels in the body, not in the headers.
            val body = mapOf("accessToken" to accessToken)
            val headers =
                headersBuilder.build(
                    backendType,
                    language,
                    clientId,
                    placementId,
                    integratorId,
                    "ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl"
                )
            // Any exception, such as a network or HTTP error, yields false, and so does a status
            // other than 202, so callers cannot tell the causes of failure apart.
            return try {
                val response = service.logout(headers, body)
                response?.statusCodeValue == 202
            } catch (e: Exception) {
                false
            }
        }
    }
}
