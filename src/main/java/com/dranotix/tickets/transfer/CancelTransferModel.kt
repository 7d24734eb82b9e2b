/*
 * Cancels a transfer in one of two ways: it asks the listener to show a cancel web page, or it
 * queues a DELETE request and later relays the parsed result back to the listener. Call
 * setEventSource and setListener before cancelTransfer, because both the web-page check and
 * response delivery read the stored source. Responses come back through the
 * TmxNetworkRequestListener callbacks, with this object registered as the listener.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.TransferUrlUtils

class CancelTransferModel(
    context: Context,
    private val configManager: ConfigManager = ConfigManager.getInstance(context)
) : TmxNetworkRequestListener {
    private var requestQueue: TmxNetworkRequestQueue? = null
    private var cancelTransferListener: TmxCancelTransferListener? = null
    private var eventSource: EventSource? = null

    init {
        requestQueue = TmxNetworkRequestQueue.getInstance(context)
    }

    fun cancelTransfer(
        context: Context,
        transferId: String?,
        orderOrEventId: String?,
        source: EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ) {
        // The web-page branch reads the stored eventSource, while the request flags below use the
        // source argument. A null stored source always skips this branch.
        val src = eventSource
        // Forced web transfer opens the cancel page instead of calling the API
        if ((src == EventSource.HOST && configManager.isForceHostWebTransfer() ||
                    src == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer()) &&
            eventId != null &&
            src != null
        ) {
            cancelTransferListener?.showCancelWebPage(eventId, src, true)
        } else if (transferId != null && transferId.isNotEmpty() && !(orderOrEventId == null || orderOrEventId.isEmpty())
        ) {
            // encodedOrderId is passed only for HOST sources; for every other source it is null.
            val url: String = TransferUrlUtils.getCancelTransferUrl(
                transferId = transferId,
                orderId = orderOrEventId,
                streamingEvent = streamingEvent,
                eventId = eventId,
                eventCode = eventCode,
                encodedOrderId = if (source === EventSource.HOST) encodedOrderId else null
            )
            val cancelTransferNetworkRequest = CancelTransferNetworkRequest(
                url,
                "",
                this,
                context
            )
            // Exactly one of the host, Archtics and Microflex flags is turned on, matching source.
            // Any other source leaves all three off.
            cancelTransferNetworkRequest.enableHostRequest(source == EventSource.HOST)
            cancelTransferNetworkRequest.enableArchticsRequest(source == EventSource.ARCHTICS)
            cancelTransferNetworkRequest.enableMfxRequest(source == EventSource.MICROFLEX)
            cancelTransferNetworkRequest.setTag(RequestTag.CANCEL_TRANSFER)
            // After clearState the queue is null, so the request built above is dropped without
            // being sent.
            requestQueue?.addNewRequest(cancelTransferNetworkRequest)
        }
    }

    fun clearState() {
        requestQueue = null
    }

    override fun onError(statusCode: Int, error: String?) {
        cancelTransferListener?.onTransferCancelError()
    }

    override fun onResponse(response: String?) {
        val bodyResponse =
            TmxCancelTransferResponseBody.fromJson(response)
        // The parsed body is delivered only when a stored event source exists. If there is none,
        // the response is discarded silently.
        eventSource?.let { eventSource ->
            cancelTransferListener?.onTransferCancelResponse(bodyResponse, eventSource)
        }
    }

    fun setEventSource(source: EventSource?) {
        eventSource = source
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        cancelTransferListener = listener
    }
}
