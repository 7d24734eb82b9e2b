/*
 * Single entry point for adding Volley string requests to a shared queue.
 */
package com.dranotix.tickets.network

import com.android.volley.Request

/**
 * Where the SDK's Volley requests are queued; see [TmxNetworkRequestQueue].
 */
interface IQueueNetworkRequests {
    fun addNewRequest(request: Request<String?>)
}
