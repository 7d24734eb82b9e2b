/*
 * Sends a POST that starts a host transfer, built on the shared network request with its listener
 * wrapped for success and error callbacks. When MFA is enabled, it adds identity headers. After
 * the base class parses the response, it can rewrite the polling rate in the body from a response
 * header.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

class InitiateTransferNetworkRequest(
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    private val context: Context,
    private val isMfaEnabled: Boolean,
    private val dvt: String?,
    private val userInfoManager: UserInfoManager
) : TmxNetworkRequest(
    context,
    Request.Method.POST,
    url,
    requestBody,
    true,
    true,
    true,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener)
) {

    override fun getHeaders(): MutableMap<String, String> {
        val headerParams = super.getHeaders().toMutableMap()
        // Without MFA, only the base headers are sent. The dvt value and the two ids are each left
        // out when empty, and dvt is also left out when null.
        if (this.isMfaEnabled) {
            if (dvt?.isNotEmpty() == true) headerParams["x-tmx-dvt"] = dvt
            userInfoManager.getMemberId().takeIf(String::isNotEmpty)
                ?.let { headerParams["x-host-member-id"] = it }
            userInfoManager.globalUserId.takeIf(String::isNotEmpty)
                ?.let { headerParams["X-Tmx-Global-User-Id"] = it }
        }
        return headerParams
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String?>? {
        val res = super.parseNetworkResponse(response)
        val resultData = res?.result
        val headers = response?.headers

        // The body is rewritten only when the base parse produced a result and the header is
        // present. Otherwise, the base response comes back unchanged. A header key present with a
        // null value falls back to 5000 ms.
        if (resultData != null && headers?.containsKey("x-tmx-host-transfer-polling-rate-seconds") == true) {
            // The body is parsed, its polling value replaced, then serialized again. For example,
            // a header of "3" gives pollingRate 3000. A non-numeric header value makes toLong
            // throw.
            val responseBody = Gson().fromJson(
                resultData,
                TmxInitiateTransferResponseBody::class.java
            )
            // The header carries seconds; the body stores milliseconds
            val intervalInMilli =
                headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.times(1000L) ?: 5000L
            // copy keeps every other body field, and the cache entry is still derived from the
            // original network response.
            return Response.success(
                Gson().toJson(
                    responseBody.copy(
                        pollingRate = intervalInMilli
                    )
                ),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }
        return res
    }
}
