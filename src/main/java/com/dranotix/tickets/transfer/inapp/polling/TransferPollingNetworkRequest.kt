/*
 * Sends a transfer-API HTTP request through TmxNetworkRequest and passes the body to a string
 * callback, turning a null body into an empty string. getHeaders attaches token, client, device,
 * member and locale headers on every call. parseNetworkResponse rewrites a body that has the
 * polling-rate header but no status into an object holding only polling_key and polling_rate, with
 * the rate converted from seconds to milliseconds.
 */
package com.dranotix.tickets.transfer.inapp.polling

import android.content.Context
import android.text.TextUtils
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import java.lang.reflect.Type
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken

/**
 * A network request to make HTTP requests to the transfer API.
 */
class TransferPollingNetworkRequest<R : TransferPollingResponse>(
    private val context: Context,
    url: String,
    successCallback: (String) -> Unit,
    errorCallback: (Throwable) -> Unit,
    requestBody: String = "",
    httpMethod: Int = Request.Method.GET,
    private val headersExtra: Map<String, String>? = null,
) : TmxNetworkRequest(
    context,
    httpMethod,
    url,
    requestBody,
    true,
    true,
    true,
    { json -> successCallback(json.orEmpty()) },
    { throwable -> errorCallback.invoke(throwable) },
) {

    // Builds a fresh map on each call, and sends Access-Token-Mfx only when a token exists.
    override fun getHeaders(): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        val tokenManager = TokenManager.getInstance(context)

        val userToken = tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)
        if (!TextUtils.isEmpty(userToken)) {
            headers["Access-Token-Mfx"] = userToken
        }
        headers["Accept"] = "application/vnd.amgr.v1.2+json"
        headers["Accept-Language"] = LocaleHelper.getAcceptLanguageHeader()
        headers["X-API-Key"] = ConfigManager.getInstance(context).consumerApiKey
        headers["X-Tmx-Client-SDK"] = "Android v" + CommonUtils.getPsdkVersionString()
        headers["X-Tmx-Device-Id"] = DeviceIdUtils.getUniqueUserId(context)
        headers["Member-Id"] = UserInfoManager.getInstance(context).getMemberId()
        headers.appendUserAgent(context)

        // Extra row headers.
        if (headersExtra != null) {
            // Extra headers are applied last, so each one replaces any default header of the same
            // name.
            headers.putAll(headersExtra)
        }
        return headers
    }

    // Override the parseNetworkResponse function to handle Tickets polling-response.
    @Override
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String?>? {
        val parsedResponse = super.parseNetworkResponse(response)
        val responseHeaders: Map<String, String>? = response?.headers
        val parsedJson = parsedResponse?.result
        // Rewriting happens only when the body parsed and the polling-rate header is present.
        // Otherwise the parsed response is returned unchanged.
        if (parsedJson != null && responseHeaders != null && responseHeaders.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
            val type: Type = object : TypeToken<TransferPollingResponse?>() {}.type
            val userResponse: TransferPollingResponse? = Gson().fromJson(parsedJson, type)

            // Add polling_rate if doesn't exist in parsedJson.
            if (userResponse?.status == null) {
                val acceptResponse: AcceptInviteResponse? = AcceptInviteResponse.fromJson(parsedJson)
                acceptResponse?.apply {
                    // The header is in seconds and is multiplied by BASE_TO_MILLI, so a header of
                    // 3 gives 3000 ms. A null header value falls back to DEFAULT_POLLING_RATE,
                    // 5000.
                    pollingRate = responseHeaders["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()
                        ?.times(BASE_TO_MILLI) ?: DEFAULT_POLLING_RATE.toLong()
                }
                val gson = Gson()
                // If acceptResponse is null, both fields are written as JSON null, giving
                // {"polling_key":null,"polling_rate":null}.
                val innerObject = JsonObject()
                innerObject.addProperty("polling_key", acceptResponse?.pollingKey)
                val pollingRate = acceptResponse?.pollingRate
                // asMap returns a view backed by innerObject, so this put writes into the object
                // itself.
                innerObject.asMap()["polling_rate"] =
                    if (pollingRate == null) JsonNull.INSTANCE else JsonPrimitive(pollingRate)
                val updatedJsonString = gson.toJson(innerObject).toString()
                // The rewritten body replaces the original, while the cache entry is still derived
                // from the original response headers.
                return Response.success(updatedJsonString, HttpHeaderParser.parseCacheHeaders(response))
            }
        }
        return parsedResponse
    }

    companion object {
        /**
         * Fallback rate in milliseconds.
         */
        const val DEFAULT_POLLING_RATE = 5000
        const val BASE_TO_MILLI = 1000
    }
}
