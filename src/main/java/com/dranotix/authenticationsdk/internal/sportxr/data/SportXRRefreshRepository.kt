/*
 * Exchanges the stored SportXR refresh token for a new AuthToken by posting a grant to the
 * "connect/token" endpoint. Impl reads the refresh token from AuthRepository, fills a parameter
 * map, turns it into a request body with buildUrlPath, and sends it through the Retrofit Service.
 * A missing stored token, a null response and any thrown exception all end as null.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath
import logging.TraceLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface SportXRRefreshRepository {

    suspend fun refreshToken(): AuthToken?

    class Impl(
        private val service: Service,
        private val consumerKey: String,
        private val authRepository: AuthRepository,
        private val sportXR: SportXR,
    ) : SportXRRefreshRepository {
        override suspend fun refreshToken(): AuthToken? {
            // The lookup is keyed by the constructor's consumerKey and the SPORTXR source. If
            // nothing is stored, the method returns null before any network call.
            val refreshToken = authRepository.getAuthData(
                apiKey = consumerKey,
                source = AuthSource.SPORTXR,
                authType = AuthRepository.AuthType.REFRESH_TOKEN,
            ) ?: return null

            val requestParams = mutableMapOf<String, String>().apply {
                this[GRANT_TYPE_PARAMETER] = GRANT_TYPE_REFRESH_TOKEN
                this["refresh_token"] = refreshToken
                // client_id comes from the SportXR configuration, not the consumerKey used for the
                // lookup, and is left out of the map when that value is null.
                sportXR.consumerKey?.let {
                    this["client_id"] = it
                }
            }.buildUrlPath()
            val requestBody = requestParams.toRequestBody(MEDIA_TYPE_PLAIN_TEXT.toMediaTypeOrNull())

            return try {
                // Retrofit suspend calls throw on network failures and on non-2xx responses. Those
                // land in the catch, which logs without details and returns null, the same result
                // as a null body.
                service.refreshToken(requestBody)?.run {
                    AuthToken.fromSportXRToken(this)
                }
            } catch (e: Exception) {
                TraceLogger.log()
                null
            }
        }

        private companion object {
            const val MEDIA_TYPE_PLAIN_TEXT: String = "text/plain"
            const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
            const val GRANT_TYPE_PARAMETER = "grant_type"
        }
    }

    interface Service {

        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("connect/token")
        suspend fun refreshToken(@Body body: RequestBody): SportXRToken?
    }
}
