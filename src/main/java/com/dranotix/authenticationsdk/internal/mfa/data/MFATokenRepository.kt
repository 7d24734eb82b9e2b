/*
 * Fetches an MFA client token from the host backend. Impl reads the stored host access token for
 * its consumer key and adds the member id and session ids to the headers that HeadersBuilder
 * makes. It then POSTs through the Retrofit Service and returns clientToken from the Moshi-parsed
 * response. A missing access token or a thrown exception gives null instead of an error.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import logging.TraceLogger
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface MFATokenRepository {
    suspend fun fetchToken(language: String, memberId: String): String?

    class Impl(
        private val service: Service,
        private val authRepository: AuthRepository,
        private val headersBuilder: HeadersBuilder,
        private val consumerKey: String,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ) : MFATokenRepository {
        override suspend fun fetchToken(language: String, memberId: String): String? {
            val hostAccessToken = authRepository.getAuthData(
                consumerKey,
                AuthSource.HOST,
                AuthRepository.AuthType.ACCESS_TOKEN
            )
            // With no host access token no request is sent, and the null result tells the caller
            // that no token was obtained.
            if (hostAccessToken == null) {
                TraceLogger.warn()
                return null
            }
            // A missing session id becomes an empty string, so the header map only ever holds
            // non-null string values.
            val sid = userDetailsLocalRepository.getString("USER_DETAILS_SID") ?: ""
            val bid = userDetailsLocalRepository.getString("USER_DETAILS_BID") ?: ""
            val headers = headersBuilder.build(
                backendType = "HOST",
                language = language,
                from = "MFATokenRepository.Impl"
            ).apply {
                // Each put replaces any header with the same name that HeadersBuilder already set.
                put("Access-Token-Host", hostAccessToken)
                put("x-host-member-id", memberId)
                put("X-TM-SESSION-SID", sid)
                put("X-TM-SESSION-BID", bid)
            }
            return try {
                val response = service.fetchToken(headers)
                // The service may return null, so the result is null both for a missing body and
                // for a failed call.
                response?.clientToken
            } catch (e: Exception) {
                TraceLogger.error()
                null
            }
        }
    }

    interface Service {
        @POST("mfa/client/token")
        suspend fun fetchToken(@HeaderMap headers: Map<String, String>): MFATokenResponse?
    }

    @JsonClass(generateAdapter = true)
    data class MFATokenResponse(
        @Json(name = "clientToken")
        val clientToken: String
    )
}
