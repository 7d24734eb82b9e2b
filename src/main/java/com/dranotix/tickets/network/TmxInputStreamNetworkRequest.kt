/*
 * Volley request that hands the raw response body to its listener as a byte array. Response
 * caching is turned off, and optional form parameters make up the body.
 */
package com.dranotix.tickets.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

class TmxInputStreamNetworkRequest(
    method: Int,
    mUrl: String,
    errorListener: Response.ErrorListener,
    private val listener: Response.Listener<ByteArray>, params: HashMap<String, String>?
) : Request<ByteArray>(method, mUrl, errorListener) {

    private val params: HashMap<String, String>?

    init {
        this.params = params
        setShouldCache(false)
    }

    public override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        // The bytes pass through unchanged, and cache headers are still parsed from the response.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))
    }

    public override fun parseNetworkError(error: VolleyError?): VolleyError? {
        if (error == null) {
            return null
        } else {
            val networkResponse = error.networkResponse
            var data: ByteArray?
            if (networkResponse != null) {
                data = networkResponse.data!!
                // An empty body leaves the cause's message null rather than an empty string. A
                // non-empty body is decoded as UTF-8.
                if (data.isEmpty()) {
                    data = null
                }
                error.initCause(VolleyError(if (data != null) String(data, Charsets.UTF_8) else null))
            }
            return error
        }
    }

    public override fun deliverResponse(response: ByteArray) {
        listener.onResponse(response)
    }

    /**
     * Volley's default getBody encodes these as form parameters, and null means no body is sent.
     */
    public override fun getParams(): Map<String, String>? {
        return params
    }
}
