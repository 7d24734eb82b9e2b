/*
 * Adds the host token under the access-token-sportxr header, and skips it when the token is empty
 * or only whitespace.
 */
package com.dranotix.tickets.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

class SportXRInterceptor(private val data: SessionInterceptor.Data) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (!data.hostToken.isBlank()) {
            builder.header(
                "access-token-sportxr",
                data.hostToken
            )
        }

        return chain.proceed(builder.build())
    }
}
