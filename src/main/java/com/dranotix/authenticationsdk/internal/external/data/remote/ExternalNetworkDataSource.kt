/*
 * Posts an externally issued token to the exchange endpoint and either converts the reply into SDK
 * auth tokens or throws. Headers are built from the caller's context values and this class's
 * simple name, the API key goes along separately, and the token is wrapped in an
 * ExternalExchangeRequest. A successful response with a body goes through
 * AuthToken.fromExternalAuthToken. Every other case is handed to sendErrorResponse, which maps a
 * parsed server error to NewUserException or ServerException, or falls back to the HTTP code and
 * reason phrase.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote

import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerErrorResponse
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.remote.request.ExternalExchangeRequest
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Response

internal class ExternalNetworkDataSource(
    private val externalAPI: ExternalAPI,
    private val apiKey: String,
    private val headerBuilder: HeadersBuilder
) : ExternalDataSource {
    override suspend fun loginWithExternalToken(
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        externalToken: String,
        createExternalGuestUser: Boolean
    ): List<Pair<AuthSource, AuthToken>> {
        // The `from` header value is the runtime class's simple name, so it names this class or
        // any subclass.
        val response = externalAPI.externalExchange(
            headerBuilder.build(
                backendType,
                language,
                clientId,
                placementId,
                integratorId,
                from = this::class.java.simpleName
            ),
            apiKey,
            ExternalExchangeRequest(
                externalToken
            )
        )

        // Retrofit fills body() only for successful responses, so the else branch is rarely
        // reached, and the null-body case below does most of the error routing.
        response.body()?.let {
            return if (response.isSuccessful) {
                AuthToken.fromExternalAuthToken(it, true)
            } else {
                sendErrorResponse(response, createExternalGuestUser)
            }
        } ?: run {
            // This also covers a successful response with an empty body; such a response has no
            // error body, so it ends in the final ServerException with the success code.
            return sendErrorResponse(response, createExternalGuestUser)
        }
    }

    /**
     * Every path through this method throws, and the declared list return type exists only so
     * callers can use it in a return expression.
     */
    private fun sendErrorResponse(
        response: Response<ExternalExchangeResponse>,
        createExternalGuestUser: Boolean
    ): List<Pair<AuthSource, AuthToken>> {
        response.errorBody()?.let {
            // string() consumes the OkHttp body, so the error text can be read only once here.
            val errorBody = it.string()

            if (errorBody != null) {
                // Malformed JSON is turned into null rather than rethrown, so it reaches the
                // generic HTTP-code exception below.
                val errorResponse = try {
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(ServerErrorResponse::class.java)
                        .fromJson(errorBody)
                } catch (e: Exception) {
                    null
                }

                errorResponse?.let {
                    // A 404 whose message contains "The user is not found" throws NewUserException
                    // only when guest creation is off; with createExternalGuestUser true, it
                    // becomes ServerException(404, message). A null message never matches because
                    // of orEmpty().
                    throw if (it.responseCode == 404 &&
                        it.message.orEmpty().contains(
                            "The user is not found"
                        ) && !createExternalGuestUser
                    ) {
                        NewUserException
                    } else {
                        ServerException(
                            it.responseCode,
                            it.message
                        )
                    }
                }
            }
        }

        // Reached when there is no error body or it parses to null or fails to parse; falls back to the HTTP code
        // and reason phrase.
        throw ServerException(
            response.code(),
            response.message()
        )
    }
}
