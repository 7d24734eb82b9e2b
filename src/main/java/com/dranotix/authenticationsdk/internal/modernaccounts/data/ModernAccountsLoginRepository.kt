/*
 * Exchanges a code for an AuthToken through two Retrofit POST endpoints: a plain
 * authorization-code exchange and a cross-system token exchange. LoginRepository first builds
 * request headers with HeadersBuilder from the backend, language, client, placement and integrator
 * values. It then sends a Moshi-serialized body through Service. Any exception from the network
 * call is logged through TraceLoggerHolder and turned into a null result, so callers see null
 * rather than an error when an exchange fails.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import logging.TraceLoggerHolder
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface ModernAccountsLoginRepository {

    /**
     * Implementations return the token from the exchange call, or null when the request fails.
     */
    suspend fun login(
        code: String,
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        redirectUri: String
    ): AuthToken?

    suspend fun systemExchange(
        code: String,
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        destinationSystem: String,
        destinationClientId: String
    ): AuthToken?

    class LoginRepository(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsLoginRepository {

        override suspend fun login(
            code: String,
            backendType: String,
            language: String,
            clientId: String,
            placementId: String,
            integratorId: String,
            redirectUri: String
        ): AuthToken? {
            // Headers are built before the try block, so an exception thrown by HeadersBuilder is
            // not caught here and reaches the caller.
            val headers = headersBuilder.build(
                backendType,
                language,
                clientId,
                placementId,
                integratorId,
                "ModernAccountsLoginRepository.LoginRepository"
            )
            return try {
                service.exchangeToken(
                    headers,
                    Service.Exchange(code, redirectUri)
                )
            } catch (exception: Exception) {
                // The exception itself is not passed on; the failure is only logged, and null
                // tells the caller that no token was obtained.
                TraceLoggerHolder.logFailure()
                null
            }
        }

        override suspend fun systemExchange(
            code: String,
            backendType: String,
            language: String,
            clientId: String,
            placementId: String,
            integratorId: String,
            destinationSystem: String,
            destinationClientId: String
        ): AuthToken? {
            val headers = headersBuilder.build(
                backendType,
                language,
                clientId,
                placementId,
                integratorId,
                "ModernAccountsLoginRepository.LoginRepository"
            )
            return try {
                // The incoming code becomes sourceToken and backendType becomes sourceSystem, so
                // the same backendType value drives both the headers and the body.
                service.systemTokenExchange(
                    headers,
                    Service.SystemExchange(
                        code, clientId,
                        destinationClientId,
                        destinationSystem,
                        backendType
                    )
                )
            } catch (exception: Exception) {
                TraceLoggerHolder.logFailure()
                null
            }
        }
    }

    /**
     * Each method posts a JSON body with caller-supplied headers and decodes the response as an
     * AuthToken.
     */
    interface Service {
        @POST("accounts/exchange")
        suspend fun exchangeToken(
            @HeaderMap headers: Map<String, String>,
            @Body exchange: Exchange
        ): AuthToken

        @POST("accounts/systemTokenExchange")
        suspend fun systemTokenExchange(
            @HeaderMap headers: Map<String, String>,
            @Body exchange: SystemExchange
        ): AuthToken

        /**
         * Request body for accounts/exchange, serialized by a generated Moshi adapter with the
         * property names as JSON keys.
         */
        @JsonClass(generateAdapter = true)
        data class Exchange(val authorizationCode: String, val redirectUri: String)

        /**
         * Request body for accounts/systemTokenExchange; systemExchange fills it by position, so
         * reordering these properties changes which value lands in which field.
         */
        @JsonClass(generateAdapter = true)
        data class SystemExchange(
            val sourceToken: String,
            val sourceClientId: String,
            val destinationClientId: String,
            val destinationSystem: String,
            val sourceSystem: String
        )
    }
}
