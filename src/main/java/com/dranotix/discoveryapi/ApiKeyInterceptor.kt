/*
 * Rewrites each outgoing request so it goes to the current market's Discovery host, or to the base
 * URL setting, and carries the key from ApiKeyProvider as an "apikey" query parameter.
 */
package com.dranotix.discoveryapi

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

internal class ApiKeyInterceptor(private val apikeyProvider: ApiKeyProvider,
                                 private val endPointProvider: ApiEndPointProvider): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newUrl = request.url.newBuilder()
            .atHost(endPointProvider.discoveryEndpoint)
            .addQueryParameter("apikey", apikeyProvider.apiKey)
            .build()

        return chain.proceed(request.newBuilder().url(newUrl).build())
    }

}

/**
 * Points the URL at the host, or at the base URL setting of ApiEndPointProvider when that is set.
 */
internal fun HttpUrl.Builder.atHost(host: String): HttpUrl.Builder {
    // toHttpUrl throws on a malformed setting, failing the request; a setting with no port gets
    // its scheme's default, such as 443 for https.
    val override = ApiEndPointProvider.baseUrlOverride?.toHttpUrl() ?: return host(host)
    return scheme(override.scheme).host(override.host).port(override.port)
}
