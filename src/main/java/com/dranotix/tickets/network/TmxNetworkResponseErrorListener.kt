package com.dranotix.tickets.network

import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset

/**
 * A default error listener for the Tmx requests.
 *
 * Responsible for forwarding the error that Volley throws onto the appropriate [TmxNetworkRequestListener]
 *
 */
class TmxNetworkResponseErrorListener(private val listener: TmxNetworkRequestListener) :
    Response.ErrorListener {
    companion object {
        const val ERROR_EMPTY = -1
        const val ERROR_TIMEOUT = -2
    }

    override fun onErrorResponse(error: VolleyError?) {
        //If the error carries no network response, it is checked for a timeout

        var errorCode = ERROR_EMPTY
        // An HTTP status from the server wins over the timeout check, so a timeout with a response
        // still reports the status code.
        if (error?.networkResponse != null) {
            errorCode = error.networkResponse.statusCode
        } else if (error is TimeoutError) {
            errorCode = ERROR_TIMEOUT
        }

        // The body is decoded with the charset from the response headers; with no response data
        // the error's class name is passed instead, so body is null only when error is null.
        val body: String? = error?.networkResponse?.data?.let {
            String(
                it,
                Charset.forName(HttpHeaderParser.parseCharset(error.networkResponse.headers))
            )
        }
            ?: error?.javaClass?.name

        listener.onError(errorCode, body)
    }
}
