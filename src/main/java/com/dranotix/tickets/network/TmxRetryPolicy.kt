/*
 * Extends Volley's default retry policy with a 30-second timeout, one retry and no timeout growth,
 * and adds token refresh on authorization failures. When retry sees a 401 status or an
 * AuthFailureError, invite loads and some ticket-info errors are reported to HandlerErrorResponse
 * instead. Otherwise refreshTokenAndRetry starts a refresh for each access-token header on the
 * request. Each successful refresh lowers a shared counter, and the request is queued again on the
 * shared TmxNetworkRequestQueue when that counter reaches zero.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.login.SimpleLoginListener
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * Retry policy for Tmx requests that refreshes the access tokens and re-queues the request
 * when it fails as unauthorized.
 */
class TmxRetryPolicy(
    private val context: Context, private val request: TmxNetworkRequest
) : DefaultRetryPolicy(
    DEFAULT_TMX_TIMEOUT_MS,
    DEFAULT_TMX_MAX_RETRIES,
    DEFAULT_TMX_BACKOFF_MULTIPLIER
) {

    /**
     * With these values the first failure is retried at 30000 ms (30000 + 30000 × 0), and a second
     * failure makes super.retry throw, which ends the request.
     */
    companion object {
        /**
         * Default timeout for the retry policy.
         */
        private const val DEFAULT_TMX_TIMEOUT_MS = 30000

        /**
         * Error code which indicates user is unauthorized to perform this operation
         */
        private const val UNAUTHORIZED_ERROR = 401

        /**
         * Default maximum retries before a timeout/error.
         */
        private const val DEFAULT_TMX_MAX_RETRIES = 1

        /**
         * Backoff multiplier applied to the timeout on each retry.
         */
        private const val DEFAULT_TMX_BACKOFF_MULTIPLIER = 0f
    }

    /**
     * Current network request queue.
     */
    private var requestQueue: TmxNetworkRequestQueue? = null

    /**
     * Number of access tokens that are still being refreshed. The request is re-queued
     * once every started refresh has succeeded.
     */
    private val numOfTokenToRefresh = AtomicInteger()


    /**
     * Retries the request with another access_token
     */
    private fun refreshTokenAndRetry() {
        // These headers are read once, only to decide which backends to refresh.
        val requestHeaders = request.headers
        val tokenManager = TokenManager.getInstance(context)

        // All refreshes started below share this one listener, so every success decrements the
        // same counter.
        val listener: SimpleLoginListener = object : SimpleLoginListener() {
            // A failed refresh never decrements numOfTokenToRefresh.
            override fun onLoginFailed(backendName: TMLoginApi.BackendName, errorMessage: String) {
                // Nothing to do when the refresh fails
            }

            override fun onLoginSuccessful(backendName: TMLoginApi.BackendName, accessToken: String) {
                // If reading the headers throws AuthFailureError, the error is reported and an
                // empty map is used instead.
                val mutableRequestHeader = try {
                    request.headers.toMutableMap()
                } catch (e: AuthFailureError) {
                    mutableMapOf<String, String>().also { map ->
                        HandlerErrorResponse.handlerError.sendErrorResponse(
                            ErrorResponse(
                                e.hashCode().toDouble(), e.localizedMessage
                            )
                        )
                    }

                }
                // Each backend has its own header name; any other backend name adds nothing.
                when (backendName) {
                    TMLoginApi.BackendName.HOST -> mutableRequestHeader.put(
                        "Access-Token-Host", tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
                    )
                    TMLoginApi.BackendName.ARCHTICS -> mutableRequestHeader.put(
                        "Access-Token-Archtics",
                        tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
                    )
                    TMLoginApi.BackendName.MICROFLEX -> mutableRequestHeader.put(
                        "Access-Token-Mfx",
                        tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)
                    )
                    else -> {

                    }
                }

                // Example: with Host and Archtics headers the counter reaches 2; the first success
                // brings it to 1 and the second to 0, which queues the request again.
                val tokenToRefresh = numOfTokenToRefresh.decrementAndGet()

                if (tokenToRefresh == 0) {
                    if (requestQueue == null) {
                        // Fetched on first need and kept in this policy for later retries.
                        requestQueue = TmxNetworkRequestQueue.getInstance(context)
                    }
                    requestQueue?.addNewRequest(request)
                }


            }
        }

        // A backend is refreshed only when its header is on the request and the token manager
        // holds a non-empty token for it.
        if (requestHeaders.containsKey("Access-Token-Host") && tokenManager.getAccessToken(
                TMLoginApi.BackendName.HOST
            ).isNotEmpty()
        ) {
            // The counter is raised before the refresh starts, so it already includes this refresh
            // when the refresh's callback decrements it.
            numOfTokenToRefresh.getAndIncrement()
            tokenManager.refreshAccessToken(TMLoginApi.BackendName.HOST, listener)
        }

        if (requestHeaders.containsKey("Access-Token-Archtics") && tokenManager.getAccessToken(
                TMLoginApi.BackendName.ARCHTICS
            ).isNotEmpty()
        ) {
            numOfTokenToRefresh.getAndIncrement()
            tokenManager.refreshAccessToken(TMLoginApi.BackendName.ARCHTICS, listener)
        }

        if (requestHeaders.containsKey("Access-Token-Mfx") && tokenManager.getAccessToken(
                TMLoginApi.BackendName.MICROFLEX
            ).isNotEmpty()
        ) {
            numOfTokenToRefresh.getAndIncrement()
            tokenManager.refreshAccessToken(TMLoginApi.BackendName.MICROFLEX, listener)
        }
    }

    @Throws(VolleyError::class)
    override fun retry(error: VolleyError) {
        // This call advances the attempt count and timeout and throws once no attempt remains, so
        // nothing below runs for an exhausted request.
        super.retry(error)
        // Refresh token and resend request if unauthorized otherwise do nothing
        if (error.networkResponse != null && error.networkResponse.statusCode == UNAUTHORIZED_ERROR || error is AuthFailureError) {
            // Invites with an auth failure are reported and never retried; an AuthFailureError
            // without a network response is reported as unauthorized.
            if (request.tag === RequestTag.LOAD_INVITES) {
                // Without a network response the reported code is 401 and the message is the
                // error's own text.
                HandlerErrorResponse.handlerError.sendErrorResponse(
                    ErrorResponse(
                        (error.networkResponse?.statusCode ?: UNAUTHORIZED_ERROR).toDouble(),
                        error.networkResponse?.toString() ?: error.toString()
                    )
                )
                return
            }
            // For these two tags, a backend error code of 32 or 33 parsed from the cause message
            // is reported along with all errors, and no token refresh follows.
            if (request.tag === RequestTag.GET_TRANSFER_INFO || request.tag === RequestTag.GET_RESELL_INFO) {
                error.cause?.message?.let { cause ->
                    ErrorResponse.errorFromJson(cause)?.let {
                        // The first component is skipped, and the first error whose code is 32.0
                        // or 33.0 ends the loop.
                        for ((_, code, detail) in it.errors) {
                            if (code == 32.0 || code == 33.0) {
                                HandlerErrorResponse.handlerError
                                    .sendErrorResponse(ErrorResponse(code, detail, it.errors))
                                return
                            }
                        }
                    }
                }
            }
            // Reached for every other unauthorized failure, including these two tags when the
            // cause is missing, cannot be parsed or has no matching code.
            refreshTokenAndRetry()
        }
    }
}
