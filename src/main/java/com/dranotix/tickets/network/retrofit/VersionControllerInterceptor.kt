/*
 * Rewrites requests for the secure tickets endpoint from v1 to v2 paths and passes all other
 * requests through unchanged.
 */
package com.dranotix.tickets.network.retrofit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class VersionControllerInterceptor : Interceptor {

    private companion object {
        @Deprecated("To be removed in future release")
        const val GET_TICKETS_ENDPOINT = "events/securetickets/"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.toString().contains(GET_TICKETS_ENDPOINT)) {
            val originalHttpUrl = request.url
            // Every "/v1/" in the whole URL becomes "/v2/", e.g. .../v1/events/securetickets/42
            // becomes .../v2/events/securetickets/42; if the result cannot be parsed, the original
            // URL is kept.
            val newUrl = originalHttpUrl.toString().replace("/v1/", "/v2/").toHttpUrlOrNull()
            val requestBuilder = request.newBuilder().url(newUrl ?: originalHttpUrl)
            return chain.proceed(requestBuilder.build())
        }
        return chain.proceed(request)
    }
}
