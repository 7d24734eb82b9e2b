/*
 * Coordinates a cancel-transfer action from a view. It fires the view's analytic event and tracks
 * the transferred count, then passes the request to a CancelTransferModel built from the view's
 * context. After clearState drops the model, cancelTransfer and setListener do nothing. onDestroy
 * releases the view and detaches the listener, so it must run before clearState for the detach to
 * reach the model.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource

class CancelTransferPresenter(
    private var view: CancelTransferView?,
    args: Bundle?
) {
    private var model: CancelTransferModel?

    init {
        // If there is no view or context at construction, the model stays null and every later
        // call that uses it is skipped.
        model = view?.context?.let { CancelTransferModel(it) }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so this value is null only when args is null.
     */
    private val transferredTicketsCount: Int? = args?.getInt("transfer_quantity")
    private val analyticsApi: AnalyticsApi? =
        view?.context?.let { TmxProxyAnalyticsApi.getInstance(it) }

    fun cancelTransfer(
        transferId: String?,
        orderId: String?,
        source: EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ) {
        view?.sendTransferCancelAnalyticEvent()

        transferredTicketsCount?.let { transferredTicketsCount ->
            analyticsApi?.trackTransferCancel(
                transferredTicketsCount
            )
        }

        // The source is stored before cancelTransfer runs, because the model's web-page check and
        // its response delivery both read the stored value.
        view?.context?.let { context ->
            model?.setEventSource(source)
            model?.cancelTransfer(
                context = context,
                transferId = transferId,
                orderOrEventId = orderId,
                source = source,
                streamingEvent = streamingEvent,
                eventId = eventId,
                eventCode = eventCode,
                encodedOrderId = encodedOrderId
            )
        }
    }

    fun clearState() {
        model?.clearState()
        model = null
    }

    fun onDestroy() {
        view = null
        setListener(null)
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        model?.setListener(listener)
    }
}
