/*
 * Fetches the member's invites over the network and hands them to a suspended caller as
 * InvitesDataModel objects. fetchInvites builds the URL and the optional token headers, queues a
 * TransferInAppNetworkRequest and suspends. The request's success callback parses and maps the
 * JSON body, then resumes the caller. Its error callback, like any failure while parsing or
 * mapping, cancels the continuation with that throwable instead.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.api

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.remote.mapper.mapToData
import com.dranotix.tickets.transfer.inapp.invites.remote.model.invitesResponsefromJson
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private const val HEADER_ACCESS_TOKEN_ARCHTICS: String = "Access-Token-Archtics"
private const val HEADER_ACCESS_TOKEN_HOST: String = "Access-Token-Host"

class InvitesApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : InvitesRemote {

    /**
     * Each call sends one fresh request, using tokens read from TokenManager at that moment.
     */
    override suspend fun fetchInvites(): List<InvitesDataModel> {
        return suspendCancellableCoroutine { continuation ->
            val url = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites.json"

            // A token becomes a header only when it is present and not blank, so with neither
            // token the request carries no extra headers.
            val customHeaders: MutableMap<String, String> = mutableMapOf()
            val tokenManager = TokenManager.getInstance(context)
            val archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
            if (!archticsToken.isNullOrBlank()) {
                customHeaders[HEADER_ACCESS_TOKEN_ARCHTICS] = archticsToken
            }
            val hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
            if (!hostToken.isNullOrBlank()) {
                customHeaders[HEADER_ACCESS_TOKEN_HOST] = hostToken
            }
            // Both callbacks capture this continuation, which is how the queue's callback result
            // reaches the suspended coroutine.
            val request = TransferInAppNetworkRequest(
                context = context,
                url = url,
                successCallback = { response: String -> processBackendResponse(continuation, response) },
                errorCallback = { error: Throwable -> processBackendError(continuation, error) },
                headersExtra = customHeaders
            )
            request.tag = RequestTag.LOAD_INVITES
            requestQueue.addNewRequest(request)
        }
    }

    /**
     * Cancelling ends the suspension with error as the cause, and it has no effect if the
     * continuation has already completed.
     */
    private fun processBackendError(continuation: CancellableContinuation<List<InvitesDataModel>>, error: Throwable) {
        continuation.cancel(error)
    }

    /**
     * The try block means a malformed body, or an invite with no events, cancels the caller
     * instead of escaping the callback. The isActive check skips parsing once the caller is gone.
     */
    private fun processBackendResponse(continuation: CancellableContinuation<List<InvitesDataModel>>, response: String) {
        try {
            if (continuation.isActive) {
                continuation.resume(response.invitesResponsefromJson().mapToData())
            }
        } catch (e: Throwable) {
            continuation.cancel(e)
        }
    }
}
