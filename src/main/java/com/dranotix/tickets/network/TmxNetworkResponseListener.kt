/*
 * Adapts a Volley success callback to TmxNetworkRequestListener; a null body is dropped, so that
 * listener gets no call at all.
 */
package com.dranotix.tickets.network

import com.android.volley.Response

/**
 * Forwards non-null responses to the [TmxNetworkRequestListener]
 */
class TmxNetworkResponseListener(private val listener: TmxNetworkRequestListener) :
    Response.Listener<String?> {

    override fun onResponse(response: String?) {

        response?.let { body -> listener.onResponse(body) }
    }
}
