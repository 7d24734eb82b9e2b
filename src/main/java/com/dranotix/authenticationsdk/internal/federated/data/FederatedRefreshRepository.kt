/*
 * Refreshes a federated token with an OAuth refresh_token grant. Impl first loads the stored
 * refresh token for apiKey under AuthSource.ARCHTICS from AuthRepository. It then posts that token
 * with the team consumer key and secret to a fixed token URL through the Retrofit Service and maps
 * the reply to an AuthToken. A missing stored token, a null reply body or any thrown error gives
 * null.
 */
package com.dranotix.authenticationsdk.internal.federated.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.FederatedLoginResponse
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath
import logging.TraceLoggerHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface FederatedRefreshRepository {
    suspend fun refreshToken(teamConsumerSecret: String, teamConsumerKey: String): AuthToken?

    interface Service {
        @POST
        @Headers("Content-Type: application/x-www-form-urlencoded")
        suspend fun refresh(@Body body: RequestBody, @Url url: String): FederatedLoginResponse?
    }

    class Impl(
        private val authRepository: AuthRepository,
        private val apiKey: String,
        private val service: Service
    ) : FederatedRefreshRepository {
        override suspend fun refreshToken(teamConsumerSecret: String, teamConsumerKey: String): AuthToken? {
            // The return inside run exits refreshToken itself, so no request is made when no
            // refresh token is stored.
            val refreshToken =
                authRepository.getAuthData(apiKey, AuthSource.ARCHTICS, AuthRepository.AuthType.REFRESH_TOKEN)
                    ?: run {
                        TraceLoggerHolder.logMessage()
                        return null
                    }
            return try {
                // buildUrlPath turns the four pairs into the single string that becomes the
                // request body.
                val requestBody = mapOf<String, String?>(
                        "refresh_token" to refreshToken,
                        "grant_type" to "refresh_token",
                        "client_secret" to teamConsumerSecret,
                        "client_id" to teamConsumerKey
                    ).buildUrlPath()
                val response = service.refresh(
                    requestBody.toRequestBody("text/plain".toMediaTypeOrNull()),
                    "https://authenticate.oss.example/oauth/token"
                )
                response?.let { AuthToken.fromFederatedToken(it) }
            } catch (e: Throwable) {
                // Every Throwable from building or sending the request ends here as null, and
                // unlike the missing-token path nothing is logged.
                null
            }
        }
    }

}
