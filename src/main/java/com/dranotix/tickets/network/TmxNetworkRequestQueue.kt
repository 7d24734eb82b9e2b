/*
 * Keeps one shared Volley queue: getInstance creates the single instance on first call, and
 * constructing it builds the Volley queue through TmxNetworkUtil and registers the instance as
 * Volley's finish listener. addNewRequest enqueues a request, counts it as pending, and records
 * ticket-info requests by tag. Volley then calls onRequestFinished, which lowers the count and
 * drops the request from that record.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * Wrapper for the RequestQueue
 */
class TmxNetworkRequestQueue(context: Context) :
    RequestQueue.RequestFinishedListener<String?>,
    IQueueNetworkRequests {

    /**
     * The init block touches this property, so the Volley queue is built when the object is
     * constructed rather than on first use.
     */
    private val requestQueue: RequestQueue by lazy { TmxNetworkUtil.initializeRequestQueue(context) }

    /**
     * List of TicketInfo requests
     */
    private val ticketInfoRequests = mutableListOf<TmxNetworkRequest>()

    /**
     * Number of pending requests
     */
    private val pendingRequests = AtomicInteger()

    init {
        // Without this registration onRequestFinished never runs, and pendingRequests would only
        // grow.
        requestQueue.addRequestFinishedListener(this)
    }

    @Synchronized
    override fun addNewRequest(request: Request<String?>) {
        requestQueue.add(request)
        // Each increment here is matched by the decrement in onRequestFinished.
        pendingRequests.incrementAndGet()

        if (request is TmxNetworkRequest) {
            when (request.tag) {
                // Only these four tags are recorded; other tags and non-TmxNetworkRequest requests
                // are queued and counted but not recorded.
                RequestTag.GET_TRANSFER_INFO, RequestTag.GET_EVENT_ORDER, RequestTag.POST_DELIVERY_TICKETS, RequestTag.GET_RESELL_INFO ->
                    ticketInfoRequests.add(request)
                RequestTag.GET_ALL_TICKETS, RequestTag.GET_ALL_EVENTS, RequestTag.START_TRANSFER,
                RequestTag.CANCEL_TRANSFER, RequestTag.LOAD_INVITES,
                RequestTag.CANCEL_RESELL, RequestTag.GET_TERMS_OF_USE, RequestTag.ACCEPT_TERMS_OF_USE,
                RequestTag.RESEND_VERIFICATION_CODE, RequestTag.SUBMIT_VERIFICATION_CODE -> {
                    // Do nothing
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    fun getNumberOfRequests(): Int {
        return pendingRequests.get()
    }

    @Synchronized
    override fun onRequestFinished(request: Request<String?>) {
        pendingRequests.decrementAndGet()
        // A canceled request stays in the list, though the count is still lowered.
        if (ticketInfoRequests.isNotEmpty() && !request.isCanceled) {
            ticketInfoRequests.remove(request)
        }
    }

    companion object {
        private var instance: TmxNetworkRequestQueue? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TmxNetworkRequestQueue {
            // Only the first caller's context is used; later calls return the same instance and
            // ignore their context.
            if (instance == null) {
                instance = TmxNetworkRequestQueue(context)
            }
            return instance!!
        }
    }
}
