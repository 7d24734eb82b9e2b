/*
 * When the device reports no connection, each request is rewritten so that only OkHttp's cache
 * answers it, accepting any staleness. Requests made while online pass through unchanged.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

internal class OfflineCacheInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val isOfflineMode = !NetworkUtils.isInternetConnected(context)
        val request =
            if (isOfflineMode) {
                chain.request().newBuilder()
                    .header(
                        "Cache-Control",
                        "public, only-if-cached, max-stale=$maxStaleCacheTimeInSeconds"
                    )
                    .removeHeader("Pragma")
                    .build()
            } else chain.request()
        return chain.proceed(request)
    }

    companion object {
        private const val maxStaleCacheTimeInSeconds: Int = Integer.MAX_VALUE
    }
}
