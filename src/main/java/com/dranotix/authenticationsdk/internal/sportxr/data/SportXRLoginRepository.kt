/*
 * Trades an authorization code and its PKCE verifier for an AuthToken. Impl builds the token
 * request fields, serializes them with buildUrlPath into a request body and posts it through
 * Service.exchangeToken. A returned SportXRToken becomes an AuthToken. Any exception is caught and
 * results in null, so a caller cannot tell a network or server failure apart from an empty
 * response.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath

import java.net.URLEncoder

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface SportXRLoginRepository {
    class Impl(
        private val service: Service,
        private val sportXR: SportXR,
    ) : SportXRLoginRepository {
        override suspend fun fetchToken(code: String, codeVerifier: String): AuthToken? {
            val params = mutableMapOf<String, String>()
            params["grant_type"] = "authorization_code"
            params["code"] = code
            // The redirect URI and client ID are sent only when the SportXR configuration sets
            // them, and are left out otherwise.
            sportXR.redirectScheme?.let {
                // The redirect URI is percent-encoded here before it is passed to buildUrlPath.
                params["redirect_uri"] = URLEncoder.encode(it, "utf-8")
            }
            sportXR.consumerKey?.let {
                params["client_id"] = it
            }
            params["code_verifier"] = codeVerifier

            val url = params.buildUrlPath().toRequestBody("text/plain".toMediaTypeOrNull())

            return try {
                // A null response body also gives null rather than an error.
                service.exchangeToken(url)?.let { AuthToken.fromSportXRToken(it) }
            } catch (e: Exception) {
                logging.TraceLoggerHolder.logger
                logging.TraceLogger.l()
                null
            }
        }
    }

    suspend fun fetchToken(code: String, codeVerifier: String): AuthToken?

    interface Service {
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("connect/token")
        suspend fun exchangeToken(@Body body: RequestBody): SportXRToken?
    }
}
