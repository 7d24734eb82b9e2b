/*
 * Sends the transfer-cancel DELETE request. When the server includes the host polling-rate header,
 * it rewrites the response body so that its pollingRate field holds that rate in milliseconds.
 * Other responses pass through unchanged from the base parser, and the final string reaches the
 * listener given at construction.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

class CancelTransferNetworkRequest(
    url: String,
    requestBody: String,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    context: Context
) : TmxNetworkRequest(
    context,
    Request.Method.DELETE,
    url,
    requestBody,
    true,
    true,
    true,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener)
) {
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String?>? {
        val superResponse: Response<String?>? = super.parseNetworkResponse(response)
        val headers: MutableMap<String, String>? = response?.headers
        val responseBodyString: String? = superResponse?.result
        // Rewriting needs both a parsed body string and the polling header. For example, a header
        // value of "5" becomes 5 × 1000 = 5000 ms in the copied body.
        if (responseBodyString != null &&
            headers != null &&
            headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")
        ) {
            val body: TmxCancelTransferResponseBody =
                Gson().fromJson(
                    responseBodyString,
                    TmxCancelTransferResponseBody::class.java
                )

            // Header value is in seconds; the body carries milliseconds
            val pollingRate: Long =
                headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.times(BASE_TO_MILLI)
                    ?: DEFAULT_POLLING_RATE.toLong()

            // The body is re-serialized with Gson, so the listener receives JSON with the updated
            // pollingRate, cached according to the response's cache headers.
            return Response.success(
                Gson().toJson(body.copy(pollingRate = pollingRate)),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }
        return superResponse
    }

    companion object {
        const val BASE_TO_MILLI = 1000
        /**
         * DEFAULT_POLLING_RATE is 5 × 1000 = 5000 ms and is used only when the header value comes
         * back null.
         */
        const val DEFAULT_POLLING_RATE = 5 * BASE_TO_MILLI
    }
}
