/*
 * Posts an analytics JSON body to the config service's analytics endpoint through the shared
 * Volley queue and reports the outcome to an AnalyticsResultListener. apiKey must be set before
 * send, and it is added to each request as the x-api-key header.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log

class TmxAnalyticsSender(
    private val context: Context
) {

    interface AnalyticsResultListener {
        fun onSuccess()
        fun onError()
    }

    companion object {
        private const val TAG = "TmxAnalyticsSender"

        /* Volley parameters*/
        private const val API_KEY_HEADER = "x-api-key"
        private const val ANALYTICS_TIMEOUT_VALUE = 30 * 1000
        private const val ANALYTICS_RETRY_COUNT = 3
        private const val ANALYTICS_BACKOFF_MULTIPLIER = 0f
    }

    private fun getAnalyticsUrl(): String =
            TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/analytics"

    var apiKey: String? = null


    fun send(body: String, listener: AnalyticsResultListener) {
        Log.d(TAG, "ANALYTICS:$body")
        // No key means no request: the listener gets onError synchronously, before anything is
        // queued.
        if (apiKey == null) {
            listener.onError()
            return
        }

        // Analytics are only sent from the production and preprod environments
        if (TmxGlobalConstants.getEnvironment() == TicketsSDKSingleton.SDKEnvironment.Production || TmxGlobalConstants.getEnvironment() == TicketsSDKSingleton.SDKEnvironment.Preprod) {
            // In any other environment nothing is queued and neither listener callback runs, so a
            // caller waiting on the listener gets no answer.
            val request = object : TmxNetworkRequest(context,
                    Request.Method.POST,
                    getAnalyticsUrl(),
                    body,
                    Response.Listener<String?> { response ->
                        Log.d(TAG, "Sending Analytics success:$response")
                        listener.onSuccess()
                    },
                    Response.ErrorListener { error -> onSendError(listener, error) },
                    true) {
                override fun getHeaders(): Map<String, String> {
                    // Copies the base headers into a mutable map so the key is added beside them
                    // rather than replacing them.
                    val params = super.getHeaders().toMutableMap()
                    params[API_KEY_HEADER] = "$apiKey"
                    return params
                }
            }
            // Each try waits up to 30000 ms; with a multiplier of 0, DefaultRetryPolicy never
            // grows the timeout, so all four tries (one plus three retries) get 30 s.
            request.retryPolicy = DefaultRetryPolicy(ANALYTICS_TIMEOUT_VALUE, ANALYTICS_RETRY_COUNT, ANALYTICS_BACKOFF_MULTIPLIER)
            TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
        }

    }

    private fun onSendError(analyticsResultListener: AnalyticsResultListener, volleyError: VolleyError) {
        // A timeout or connection failure has no network response, so the log shows an empty body;
        // otherwise the raw bytes are decoded with the platform default charset.
        val errorResponse = if (volleyError.networkResponse != null) String(volleyError.networkResponse.data) else ""
        Log.e(TAG, "Sending Analytics FAILED:$errorResponse")
        analyticsResultListener.onError()
    }

}
