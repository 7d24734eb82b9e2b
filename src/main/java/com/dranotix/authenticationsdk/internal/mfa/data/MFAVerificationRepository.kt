/*
 * Checks whether the host backend still accepts an MFA device token. Impl looks up the host access
 * token for the given apiKey and builds headers from HeadersBuilder plus the token, member id,
 * session ids and uniqueId. It then sends a GET through the Retrofit Service. A call that
 * completes gives true and the response body is not read, while any thrown error gives false.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import logging.TraceLogger
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers

internal interface MFAVerificationRepository {
    suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean

    class Impl(
        private val authRepository: AuthRepository,
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository,
        private val uniqueId: String
    ) : MFAVerificationRepository {
        override suspend fun verifyMFAToken(
            apiKey: String,
            mfaToken: String,
            memberId: String
        ): Boolean {
            val hostAccessToken = authRepository.getAuthData(
                apiKey,
                AuthSource.HOST,
                AuthRepository.AuthType.ACCESS_TOKEN
            )
            // With no host access token the check fails at once and no request is sent.
            if (hostAccessToken == null) {
                TraceLogger.warn()
                return false
            }
            val sid = userDetailsLocalRepository.getString("USER_DETAILS_SID") ?: ""
            val bid = userDetailsLocalRepository.getString("USER_DETAILS_BID") ?: ""
            // The language is passed as an empty string here, whereas the token fetch uses the
            // language its caller gives.
            val headers = headersBuilder.build(
                backendType = "HOST",
                language = "",
                from = "MFAVerificationRepository.Impl"
            ).apply {
                put("x-tmx-dvt", mfaToken)
                put("Access-Token-Host", hostAccessToken)
                put("x-host-member-id", memberId)
                put("X-TM-SESSION-SID", sid)
                put("X-TM-SESSION-BID", bid)
                // uniqueId is set when the object is built, so every check from this instance
                // sends the same Session-Id-Host.
                put("Session-Id-Host", uniqueId)
            }
            // A Retrofit suspend call that returns a body throws HttpException on a non-2xx
            // status, so only success statuses reach true.
            return try {
                service.validateMFAToken(headers)
                true
            } catch (e: Throwable) {
                false
            }
        }
    }


    interface Service {
        @GET("mfa/device/validation")
        @Headers("Cache-Control: ")
        suspend fun validateMFAToken(@HeaderMap headers: Map<String, String>): okhttp3.ResponseBody
    }
}
