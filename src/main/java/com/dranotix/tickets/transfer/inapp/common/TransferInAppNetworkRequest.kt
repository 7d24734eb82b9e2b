/*
 * Sends Volley requests to the in-app transfer endpoints through TmxNetworkRequest and passes the
 * response body to successCallback, with a null body turned into an empty string. Every call
 * carries auth, API key, device and member headers, followed by any extra headers the caller
 * supplies. Some responses carry a polling-rate header but no accept-transfer status. For those,
 * the body is replaced with a small JSON object holding the polling key and the rate in
 * milliseconds.
 */
package com.dranotix.tickets.transfer.inapp.common

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

/**
 * By default this is a GET with an empty body, and a null headersExtra adds no headers.
 */
internal class TransferInAppNetworkRequest(
    private val context: Context,
    url: String,
    successCallback: (String) -> Unit,
    errorCallback: (Throwable) -> Unit,
    requestBody: String = "",
    httpMethod: Int = Request.Method.GET,
    private val headersExtra: Map<String, String>? = null
): TmxNetworkRequest(context, httpMethod, url, requestBody, true, true, true,
    { successCallback(it.orEmpty()) }, { errorCallback(it) }
) {

    companion object {
        /**
         * Multiplies the polling-rate header, given in seconds, to get milliseconds.
         */
        const val BASE_TO_MILLI = 1000
        /**
         * Fallback polling rate in milliseconds, used when no rate value is present.
         */
        const val DEFAULT_POLLING_RATE = 5000
    }

    // Builds a new map on each call, so the access token is read when the request is sent.
    override fun getHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()

        val accessToken = com.dranotix.tickets.login.TokenManager
            .getInstance(context)
            .getAccessToken(com.dranotix.tickets.login.TMLoginApi.BackendName.MICROFLEX)

        // The Access-Token-Mfx header is added only when a non-empty token exists. All the other
        // headers are always set.
        if (!accessToken.isNullOrEmpty()) {
            headers["Access-Token-Mfx"] = accessToken
        }

        headers["Accept"] = "application/vnd.amgr.v1.2+json"
        headers["Accept-Language"] = com.dranotix.tickets.util.LocaleHelper.getAcceptLanguageHeader()
        headers["X-API-Key"] = com.dranotix.tickets.login.ConfigManager
            .getInstance(context)
            .consumerApiKey
        headers["X-Tmx-Client-SDK"] = ("Android v" + com.dranotix.tickets.util.CommonUtils.getPsdkVersionString())
        headers["X-Tmx-Device-Id"] = com.dranotix.tickets.util.DeviceIdUtils.getUniqueUserId(context)
        headers["Member-Id"] = com.dranotix.tickets.login.UserInfoManager
            .getInstance(context)
            .getMemberId()

        headers.appendUserAgent(context)

        // Extra headers go in last, so they replace any default with the same name. For example, a
        // caller's Accept header overrides the versioned one.
        headersExtra?.run { headers.putAll(this) }

        return headers
    }

    /**
     * Makes sure that response parsed with headers "x-tmx-host-transfer-polling-rate-seconds" are sent correctly
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String?>? {

        // The base class parses the raw body string. Only responses that carry the polling header
        // get rewritten.
        val resultNetworkResponse =   super.parseNetworkResponse(response)

        val responseHeaders: Map<String, String>? = response?.headers
        val responseBody: String? = resultNetworkResponse?.result

        //check if headers need to be appended
        if (responseHeaders != null && responseBody != null && responseHeaders.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {

            //check if the response is instant response for transfer offers
            val pollingResponse = Gson().fromJson(responseBody, TransferPollingResponse.Accept::class.java)

            //if it is accept transfer status, then no need to do any extra processing
            if (pollingResponse?.acceptTransferStatus != null) {
                // A body that has acceptTransferStatus is returned unchanged, even when the
                // polling header is present.
                return resultNetworkResponse
            }

            //if it is not, we need to extract some headers
            val baseAcceptInviteResponse = AcceptInviteResponse.fromJson(responseBody)

            val pollingRateInSeconds = responseHeaders["x-tmx-host-transfer-polling-rate-seconds"]
            // Worked example: a header value of "3" gives 3 * 1000 = 3000 ms. If the parsed
            // response is null, nothing is assigned.
            baseAcceptInviteResponse?.pollingRate = pollingRateInSeconds?.let { it.toLong() * BASE_TO_MILLI } ?: DEFAULT_POLLING_RATE.toLong() // make it in milisec

            //create a new object that has a polling key, and also a polling rate
            val mockObject = JsonObject()
            mockObject.addProperty("polling_key", baseAcceptInviteResponse?.pollingKey)
            // A null rate becomes JSON null, so the polling_rate key is always present in the
            // rewritten body.
            mockObject.add("polling_rate", baseAcceptInviteResponse?.pollingRate.run {
                if (null == this) {
                    JsonNull.INSTANCE
                } else {
                    JsonPrimitive(this)
                }
            })

            //make 2 features -> success + cache header with that custom new object
            return Response.success<String?>(
                Gson().toJson(mockObject),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }

        // A response with no polling header or no body comes back exactly as the base class parsed
        // it.
        return resultNetworkResponse
    }
}
