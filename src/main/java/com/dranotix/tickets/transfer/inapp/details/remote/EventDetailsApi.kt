/*
 * Fetches the details of one event for a ticket-transfer invite and returns them from a suspend
 * function. It builds a JSON URL from the invite and event IDs and adds an access-token header
 * chosen by the event source. It then queues a TransferInAppNetworkRequest. On success the
 * response body is parsed with eventDetailsFromJson and mapped with mapToData, and on error the
 * caller's coroutine resumes with that exception.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EventDetailsApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : EventDetailsRemote {
    /**
     * The caller stays suspended until one of the request callbacks resumes it. For invite A and
     * event B, the URL ends in /member/invites/A/events/B.json.
     */
    override suspend fun fetchEventDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ) = suspendCoroutine<EventDetailsDataModel> { continuation ->
        val url =
            TmxGlobalConstants.TMX_BASE_URL.plus(TmxGlobalConstants.TMX_URL_CONFIG).plus("/member/invites/")
                .plus(inviteId)
                .plus("/events/").plus(eventId).plus(".json")
        // Holds at most one extra header, and a null or blank token leaves it empty, so the
        // request is sent without a token.
        val params = mutableMapOf<String, String>()
        val tokenManager = TokenManager.getInstance(context)
        // Only the HOST and ARCHTICS sources add a header, each under its own name and with the
        // token for the matching backend.
        when(source){
            EventSource.HOST -> {
                tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)?.takeIf { it.isNotBlank() }?.let { token ->
                    params["Access-Token-Host"] = token
                }
            }
            EventSource.ARCHTICS -> {
                tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)?.takeIf { it.isNotBlank() }?.let { token ->
                    params["Access-Token-Archtics"] = token
                }
            }
            else -> {
                // Other sources send no access token header
            }
        }
        val request = TransferInAppNetworkRequest(
            context,
            url,
            { response ->
                continuation.resumeWith(
                    Result.success(
                        response.eventDetailsFromJson().mapToData(
                            context
                        )
                    )
                )
            },
            { error ->
                continuation.resumeWithException(
                    error
                )
            }, headersExtra = params
        )
        // Queuing comes last, so the headers and both callbacks are already set when the request
        // can run.
        requestQueue.addNewRequest(request)
    }
}
