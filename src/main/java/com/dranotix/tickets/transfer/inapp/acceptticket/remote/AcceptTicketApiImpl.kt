/*
 * Sends an invite acceptance to the member invites endpoint as a queued network request and
 * suspends until one of its callbacks answers. acceptTicket builds the URL from the invite id, a
 * JSON body and per-source auth headers. It then wraps them in a TransferInAppNetworkRequest whose
 * success callback resumes the coroutine with an AcceptInviteResponse and whose error callback
 * resumes it with the exception. addHeader supplies the stored access token for HOST and ARCHTICS
 * requests.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.remote

import android.content.Context
import com.google.gson.Gson
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.google.gson.JsonObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AcceptTicketApiImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue,
) : AcceptTicketApi {

    /**
     * Returns the stored access token for the backend, or null when it is missing or blank, so
     * callers can fall back to an empty header value.
     */
    private fun addHeader(tokenManager: TokenManager, backendName: TMLoginApi.BackendName): String? {
        val hostAuthToken = tokenManager.getAccessToken(backendName)
        return if (hostAuthToken?.isNotBlank() == true) hostAuthToken else null
    }

    override suspend fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource,
    ): AcceptInviteResponse {
        // The coroutine resumes from the response or error callbacks.
        return suspendCoroutine { cont ->
            val url = StringBuilder(
                String.format(
                    "%s%s/member/invites/%s.json",
                    TmxGlobalConstants.TMX_BASE_URL,
                    TmxGlobalConstants.TMX_URL_CONFIG,
                    inviteId
                )
            )

            val gson = Gson()

            val eventObject = JsonObject()
            eventObject.addProperty("status", "accepted")
            // Only HOST requests name the event and order; every other source sends just the
            // accepted status.
            if (source == EventSource.HOST) {
                eventObject.addProperty("event_id", eventId)
                eventObject.addProperty("order_id", orderId)
            }

            val params = gson.toJson(eventObject)

            val headers = LinkedHashMap<String, String>()
            // Add authentication token if user logged in, otherwise an empty string
            when (source) {
                EventSource.HOST -> {
                    headers["Access-Token-Host"] = addHeader(
                        TokenManager.getInstance(context),
                        TMLoginApi.BackendName.HOST
                    ) ?: ""
                }
                EventSource.ARCHTICS -> {
                    headers["Access-Token-Archtics"] = addHeader(
                        TokenManager.getInstance(context),
                        TMLoginApi.BackendName.ARCHTICS
                    ) ?: ""
                }
                // The remaining sources add no auth header, so their request goes out with an
                // empty header map.
                EventSource.THIRD_PARTY -> {/*Do nothing*/
                }
                EventSource.MICROFLEX -> {/*Do nothing*/
                }
                EventSource.THIRD_PARTY_AGENT -> {/*Do nothing*/
                }
                EventSource.THIRD_PARTY_PRIMARY -> {/*Do nothing*/
                }
                EventSource.SPORTXR->{/*Do nothing*/}
            }

            val jsonObjectRequest: TransferInAppNetworkRequest = TransferInAppNetworkRequest(
                context, url.toString(),
                { response: String ->
                    when (source) {
                        EventSource.HOST -> {
                            // An empty HOST body counts as success and yields an empty
                            // AcceptInviteResponse instead of being parsed.
                            if (0 == response.length) {
                                cont.resume(AcceptInviteResponse("", 0))
                            } else {
                                val obj = AcceptInviteResponse.fromJson(response)
                                obj?.apply {
                                    cont.resume(obj)
                                }
                            }
                        }
                        EventSource.ARCHTICS,
                        EventSource.THIRD_PARTY,
                        EventSource.MICROFLEX,
                        EventSource.THIRD_PARTY_AGENT,
                        EventSource.THIRD_PARTY_PRIMARY,
                        EventSource.SPORTXR -> {
                            // Every source but HOST ignores the body and always reports an empty success.
                            cont.resume(AcceptInviteResponse("", 0))
                        }
                    }


                },
                {
                    // Network errors surface as an exception thrown from the suspended
                    // acceptTicket call.
                    cont.resumeWithException(it)
                },
                params,
                7,
                headers
            )
            // Enqueuing starts the request; the coroutine stays suspended until a callback above
            // resumes it, and suspendCoroutine permits only one resume.
            requestQueue.addNewRequest(jsonObjectRequest)
        }
    }
}
