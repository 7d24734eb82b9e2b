/*
 * Sends the terms-of-use network calls: one posts acceptance of a terms version, the other fetches
 * the terms text from a given URL. Each builds a TmxNetworkRequestListener, wraps it in the
 * response and error adapters, tags the request and adds it to the shared queue. Outcomes reach
 * the caller as a Response through an optional Consumer. Only acceptance adds access-token headers
 * and reports errors to HandlerErrorResponse.
 */
package com.dranotix.tickets.entrance

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import androidx.core.util.Consumer

class TermsOfUseApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) {

    /**
     * A null error marks success; on failure response is "" and error carries the message.
     */
    data class Response(val response: String?, val error: String?)

    /**
     * Returns url for accept terms of use request
     *
     * @param termsVersion - version of terms to accept
     * @return url for accept terms of use request
     */
    private fun getAcceptTermsUrl(termsVersion: String?): String {
        /**
         * With termsVersion "3" the URL is base + config path +
         * "/member/account/termsOfUse/accept?version=3"; the Uri builder encodes the value.
         */
        return Uri.parse(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
            ACCEPT_TERMS_PATH).buildUpon()
            .appendQueryParameter(ACCEPT_TERMS_VERSION_PARAM, termsVersion)
            .build().toString()
    }

    /**
     * A null consumer still sends the request, and failures still reach HandlerErrorResponse.
     */
    fun acceptTermsOfUse(termsVersion: String?, consumer: Consumer<Response>?) {
        val acceptTermsListener = object : TmxNetworkRequestListener {
            override fun onError(statusCode: Int, error: String?) {
                // A null or empty error string becomes "Unknown error", so both the consumer and
                // the global handler always get a message.
                val errorMessage = error.takeIf { errorString -> !errorString.isNullOrEmpty() } ?: "Unknown error"
                consumer?.accept(Response("", errorMessage))
                // The status code is passed to ErrorResponse as a Double.
                HandlerErrorResponse.handlerError
                    .sendErrorResponse(
                        ErrorResponse(statusCode.toDouble(),
                            errorMessage))
            }

            override fun onResponse(response: String) {
                // The response body is dropped; callers only learn that acceptance succeeded.
                consumer?.accept(Response("", null))
            }
        }

        val requestUrl = getAcceptTermsUrl(termsVersion)
        val responseListener = TmxNetworkResponseListener(acceptTermsListener)
        val errorListener = TmxNetworkResponseErrorListener(acceptTermsListener)
        // An anonymous subclass is used so token headers are read when the request is sent, not
        // when it is built.
        val failureRequest = object : TmxNetworkRequest(
            context,
            Request.Method.POST,
            requestUrl,
            "",
            true,
            true,
            true, responseListener, errorListener
        ) {
            override fun getHeaders(): Map<String, String> {
                val headers = super.getHeaders().toMutableMap()
                // Throwing AuthFailureError from getHeaders makes Volley fail the request, which
                // then reaches onError above.
                if (TMLoginApi.getInstance(context) == null) {
                    throw AuthFailureError()
                }
                val accessTokenA: String = TokenManager.getInstance(context)
                    .getAccessToken(TMLoginApi.BackendName.ARCHTICS)
                // Empty tokens are left out, so the request may carry both token headers, one or
                // none.
                if (!TextUtils.isEmpty(accessTokenA)) {
                    headers["Access-Token-Archtics"] = accessTokenA
                }
                val accessTokenB: String = TokenManager.getInstance(context)
                    .getAccessToken(TMLoginApi.BackendName.MICROFLEX)
                if (!TextUtils.isEmpty(accessTokenB)) {
                    headers["Access-Token-Mfx"] = accessTokenB
                }
                return headers
            }
        }
        // Volley tags let queued requests be cancelled as a group by that tag.
        failureRequest.setTag(RequestTag.ACCEPT_TERMS_OF_USE)
        requestQueue.addNewRequest(failureRequest)
    }

    /**
     * Unlike acceptance, the error string is passed through unchanged, with no fallback message
     * and no global error report.
     */
    fun loadTermsOfUse(termsOfUseUrl: String?, consumer: Consumer<Response>?) {
        val getTermsListener = object : TmxNetworkRequestListener {
            override fun onError(statusCode: Int, error: String?) {
                consumer?.accept(Response("", error))
            }

            override fun onResponse(response: String) {
                // The body text is handed on as the response, with a null error.
                consumer?.accept(Response(response, null))
            }
        }
        val responseListener = TmxNetworkResponseListener(getTermsListener)
        val errorListener = TmxNetworkResponseErrorListener(getTermsListener)
        // A plain request with no override, so no access-token headers are added and the URL is
        // used as given.
        val failureRequest = TmxNetworkRequest(
            context,
            Request.Method.GET, termsOfUseUrl, "", true, true, true, responseListener, errorListener
        )
        failureRequest.setTag(RequestTag.GET_TERMS_OF_USE)
        requestQueue.addNewRequest(failureRequest)
    }

    companion object {
        private const val ACCEPT_TERMS_PATH = "/member/account/termsOfUse/accept"
        private const val ACCEPT_TERMS_VERSION_PARAM = "version"
    }
}
