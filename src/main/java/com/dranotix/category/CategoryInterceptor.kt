/*
 * Rewrites each outgoing category request before it proceeds: the URL is rebuilt through atHost
 * with the provider's webEndpoint, and fixed platform and user-agent headers are set.
 */
package com.dranotix.category

import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.atHost
import okhttp3.Interceptor
import okhttp3.Response

internal class CategoryInterceptor(private val endPointProvider: ApiEndPointProvider,
                                   private val apiUserAgentProvider: ApiUserAgentProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalHttpUrl = originalRequest.url
        val url = originalHttpUrl.newBuilder()
            .atHost(endPointProvider.webEndpoint)
            .build()

        val builder = originalRequest.newBuilder()
            .url(url)
            .header("X-Tmplatform", "global")
        val userAgent = apiUserAgentProvider.userAgentString
        // header replaces any existing value, so a null userAgentString sends an empty user-agent
        // rather than omitting it.
        val request = builder.header("user-agent", userAgent ?: "").build()
        return chain.proceed(request)
    }

}
