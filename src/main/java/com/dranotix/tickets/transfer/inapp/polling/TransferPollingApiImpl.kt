/*
 * Turns a callback-based network request into a suspending call that returns a transfer polling
 * status. getPollingStatus builds a TransferInAppNetworkRequest for the polling type's URL, adds
 * an access-token header chosen by the event source, and queues it. The success callback decodes
 * the JSON into the response subclass that matches the polling type, and the error callback
 * resumes the caller with the error.
 */
package com.dranotix.tickets.transfer.inapp.polling

import android.content.Context
import com.google.gson.Gson
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class TransferPollingApiImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue,
) : TransferPollingApi {

    /**
     * Returns the stored token for the backend, or null when it is null or blank, so the caller
     * can substitute an empty string.
     */
    private fun addHeader(tokenManager: TokenManager, backendName: TMLoginApi.BackendName): String? {
        val credential = tokenManager.getAccessToken(backendName)
        return if (credential.isNullOrBlank()) null else credential
    }

    override suspend fun getPollingStatus(source: EventSource, pollingType: TransferPollingType): TransferPollingResponse {
        // The caller stays suspended until one of the two callbacks below resumes it.
        // suspendCoroutine offers no cancellation, so cancelling the caller does not end the wait.
        return suspendCoroutine { continuation ->
            val exception = fun(error: Throwable) {
                continuation.resumeWithException(error)
            }

            val response = fun(json: String) {
                try {
                    // Picks the concrete class to decode into, so that TransferPollingType.Cancel
                    // yields a TransferPollingResponse.Cancel that callers can match on.
                    val responseObject = when (pollingType) {
                        is TransferPollingType.Accept -> TransferPollingResponse.Accept::class.java
                        is TransferPollingType.Cancel -> TransferPollingResponse.Cancel::class.java
                        is TransferPollingType.Create -> TransferPollingResponse.Create::class.java
                    }

                    val userResponse: TransferPollingResponse = Gson().fromJson(json, responseObject)
                    continuation.resume(userResponse)
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                    continuation.resumeWithException(e)
                }
            }
            // Add an extra header for polling response.
            val headersExtra = mutableMapOf<String, String>().apply {
                val tokenManager = TokenManager.getInstance(this@TransferPollingApiImpl.context)
                // Only HOST and ARCHTICS add a header. A missing or blank token still sends that
                // header, with an empty value.
                when (source) {
                    EventSource.HOST -> {
                        put("Access-Token-Host", addHeader(tokenManager, TMLoginApi.BackendName.HOST) ?: "")
                    }

                    EventSource.ARCHTICS -> {
                        put("Access-Token-Archtics", addHeader(tokenManager, TMLoginApi.BackendName.ARCHTICS) ?: "")
                    }
                    EventSource.MICROFLEX -> {}
                    EventSource.SPORTXR -> {}
                    EventSource.THIRD_PARTY -> {}
                    EventSource.THIRD_PARTY_AGENT -> {}
                    EventSource.THIRD_PARTY_PRIMARY -> {}
                }
            }
            val request = TransferInAppNetworkRequest(
                context = context,
                url = pollingType.url,
                successCallback = response,
                errorCallback = exception,
                headersExtra = headersExtra,
            )
            // Queuing is the last step, and the callbacks above run later, when the queue delivers
            // a result.
            requestQueue.addNewRequest(request)
        }
    }
}
