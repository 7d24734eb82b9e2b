/*
 * Adds the fixed client headers to every outgoing request: JSON content type, versioned Accept,
 * language, SDK version, API key and user agent. Because header() replaces earlier values, these
 * override any the caller set.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Response

class EnvironmentInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/vnd.amgr.v1.2+json")
            .header("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
            .header("X-Tmx-Client-SDK", "Android v" + CommonUtils.getPsdkVersionString())
            .header("X-API-Key", ConfigManager.getInstance(context).consumerApiKey)
            .header("User-Agent", context.buildUserAgent())
        val original = chain.request()
        var request = builder.build()
        // A device id the caller already set is kept; only when it is absent is one added and the
        // request rebuilt from the same builder.
        if (original.header("x-tmx-device-id") == null) {
            request = builder.header(
                "x-tmx-device-id",
                DeviceIdUtils.getUniqueUserId(context)
            ).build()
        }
        return chain.proceed(request)
    }
}
