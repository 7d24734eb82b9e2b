/*
 * Volley retry policy for a StringRequest that allows one retry with a fixed 30-second timeout. On
 * a 500 response it reports the error and queues the same request again.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import java.net.HttpURLConnection

class TmxDetailsRetryPolicy(
    private val context: Context,
    private val request: StringRequest
) : DefaultRetryPolicy(DEFAULT_TIMEOUT_TO_RETRY_MS, DEFAULT_MAX_RETRIES, DEFAULT_TO_RETRY_BACKOFF_MULT) {

    @Throws(VolleyError::class)
    override fun retry(error: VolleyError?) {
        // DefaultRetryPolicy counts the attempt here and throws once more than one retry has been
        // used. The 500 handling below therefore runs only when a retry remains.
        super.retry(error)
        if (error != null && error.networkResponse != null &&
            error.networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR
        ) {
            HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(
                error.networkResponse.statusCode.toDouble(), error.networkResponse.toString()))
            TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
        }
    }

    companion object {
        private const val DEFAULT_TIMEOUT_TO_RETRY_MS = 30 * 1000
        private const val DEFAULT_MAX_RETRIES = 1
        /**
         * A multiplier of 0 keeps every attempt's timeout at 30000 ms.
         */
        private const val DEFAULT_TO_RETRY_BACKOFF_MULT = 0f
    }
}
