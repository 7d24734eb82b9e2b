/*
 * Rewrites each outgoing request's scheme, host and port to those of the promoted-ad link, keeping
 * the path and query, and sets its user-agent header.
 */
package com.dranotix.promoted

import com.dranotix.category.ApiUserAgentProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends promoted-ad requests to the host of the promoted-ad link, once one is set, with the SDK's
 * user agent.
 */
internal class TMPromotedAdInterceptor(
    private val promotedAdLinkProvider: PromotedAdLinkProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read on every request, so a link set later applies to the next call; a null or
        // unparsable link keeps the original URL.
        val link = promotedAdLinkProvider.discoveryPromotedAdLink?.toHttpUrlOrNull()
        val url = link?.let {
            request.url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build()
        } ?: request.url
        // header() replaces any earlier user-agent, and a null agent sends an empty value.
        return chain.proceed(
            request.newBuilder()
                .url(url)
                .header("user-agent", apiUserAgentProvider.userAgentString ?: "")
                .build()
        )
    }
}
