/*
 * Retrofit declaration of the exchange call: a POST to the relative path, with caller-built
 * headers, the API key as the "apikey" query parameter and the request serialized as the body. It
 * returns the raw Response so callers can read the status and the error body.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.api

import com.dranotix.authenticationsdk.internal.external.data.remote.request.ExternalExchangeRequest
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ExternalAPI {

    @POST("accounts/external-authentication/exchange")
    suspend fun externalExchange(
        @HeaderMap headers: Map<String, String>,
        @Query("apikey") apiKey: String,
        @Body data: ExternalExchangeRequest
    ): Response<ExternalExchangeResponse>

}
