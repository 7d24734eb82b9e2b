/*
 * Ends the SportXR session by sending the stored ID token as a hint to the end-session endpoint.
 * logout reports success only as the absence of an exception, and returns false after any failure.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

import retrofit2.http.GET
import retrofit2.http.Query

internal interface SportXRLogoutRepository {
    class Impl(
        private val service: Service,
        private val authRepository: AuthRepository,
        private val consumerKey: String
    ) : SportXRLogoutRepository {
        override suspend fun logout(): Boolean {
            // If no ID token is stored, an empty hint is sent rather than skipping the call.
            val idToken = authRepository.getAuthData(
                consumerKey, AuthSource.SPORTXR, AuthRepository.AuthType.ID_TOKEN
            ) ?: ""
            return try {
                // The endpoint declares no return value, so completing without throwing counts as
                // success.
                service.logout(idToken, "redirect_uri")
                true
            } catch (e: Exception) {
                logging.TraceLoggerHolder.logger
                logging.TraceLogger.l()
                false
            }
        }
    }

    suspend fun logout(): Boolean

    interface Service {
        @GET("connect/endsession")
        suspend fun logout(
            @Query("id_token_hint") idTokenHint: String,
            @Query("post_logout_redirect_uri") logoutRedirectUri: String
        )
    }
}
