/*
 * Signs a user in against the federated login endpoint. Impl wraps the email, password and source
 * name in a one-element list of Exchange records, builds headers through HeadersBuilder and posts
 * both through the Retrofit Service. The first element of the reply becomes an AuthToken; an empty
 * reply or any exception yields null instead.
 */
package com.dranotix.authenticationsdk.internal.federated.data

import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.FederatedLoginResponse
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import logging.TraceLoggerHolder
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface FederatedLoginRepository {
    suspend fun fetchToken(email: String, password: String, source: AuthSource): AuthToken?

    @JsonClass(generateAdapter = true)
    data class Exchange(
        val username: String,
        val password: String,
        val service: String
    )

    interface Service {
        @POST("member/login")
        suspend fun fetchToken(@HeaderMap headers: Map<String, String>, @Body body: List<Exchange>): List<FederatedLoginResponse>
    }

    class Impl(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : FederatedLoginRepository {
        override suspend fun fetchToken(email: String, password: String, source: AuthSource): AuthToken? {
            // The endpoint takes and returns lists, so one credential is sent as a list of one,
            // and source.toString() names the service in both body and headers.
            val list = listOf(
                Exchange(
                    username = email,
                    password = password,
                    service = source.toString()
                )
            )
            val headers = headersBuilder.build(source.toString(), "", from = "FederatedLoginRepository.Impl")

            return try {
                val result = service.fetchToken(headers, list)
                if (result.isEmpty()) {
                    null
                } else {
                    // Only the first element is used; any further entries are ignored.
                    AuthToken.fromFederatedToken(result.first())
                }
            } catch (e: Exception) {
                // Failed requests, non-success replies and parse errors are logged and reported as
                // null, the same result as an empty reply.
                TraceLoggerHolder.logError()
                null
            }
        }
    }
}
