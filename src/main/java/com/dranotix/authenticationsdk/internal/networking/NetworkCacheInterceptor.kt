package com.dranotix.authenticationsdk.internal.networking

import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkCacheInterceptor(
    private val shouldCache: Boolean = true
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The header is applied to the response, so the cache stores it under this policy whatever
        // the server sent.
        val builder = chain.proceed(chain.request()).newBuilder()
        chain.request().header("Cache-Control")?.run {
            return@run // if the request already has Cache-Control, we use it.
        } ?: run {
            builder.header(
                "Cache-Control",
                "public" + if (shouldCache) ", max-age=$maxCacheTimeInSeconds" else ""
            )
        }
        return builder.removeHeader("Pragma")
            .build()
    }

    companion object {
        private const val maxCacheTimeInSeconds: Int = 60 * 5 // 5 minutes
    }
}
