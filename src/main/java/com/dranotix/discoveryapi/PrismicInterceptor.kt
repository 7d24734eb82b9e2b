/*
 * OkHttp interceptor that rebuilds every outgoing request's URL through atHost, passing in the
 * request's own host, and then sends the rebuilt request on.
 */
package com.dranotix.discoveryapi

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends CMS requests to the market's web host they were built for, or to the base URL setting of
 * ApiEndPointProvider when that is set.
 */
class PrismicInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().atHost(request.url.host).build()
        // newBuilder keeps the method, headers and body; only the URL is replaced.
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
