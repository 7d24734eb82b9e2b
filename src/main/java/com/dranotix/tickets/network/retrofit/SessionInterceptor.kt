/*
 * Adds authentication headers from a fixed token set: Archtics tokens when the request's
 * isArchtics header is exactly "true", and host tokens otherwise.
 */
package com.dranotix.tickets.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

class SessionInterceptor(private val data: Data) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var original = chain.request()
        val builder = original.newBuilder()

        // Any other value, or no value, falls to the host branch; the isArchtics marker itself
        // stays on the forwarded request.
        if (original.header("isArchtics") == "true") {
            builder.header("Access-Token-Archtics", data.archticsToken)
            builder.header("Member-Id", data.memberId)
            builder.header("x-tmx-email-archtics", data.archticsEmail)
            builder.header("Authorization", "Bearer " + data.archticsToken)
            original = builder.build()
            return chain.proceed(original)
        }

        builder.header("Access-Token-Host", data.hostToken)
        builder.header("x-tmx-email-host", data.hostEmail)
        builder.header("Authorization", "Bearer " + data.hostToken)
        original = builder.build()
        return chain.proceed(original)
    }

    /**
     * Values are fixed for the client's lifetime, so new tokens need a newly built client.
     */
    data class Data(
        val hostToken: String,
        val archticsToken: String,
        val memberId: String,
        val hostEmail: String,
        val archticsEmail: String
    )
}
