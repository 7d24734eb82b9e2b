/*
 * A chain link that claims URIs whose host contains one of the queue fragments. It passes them to
 * the queue callback and returns true. A hostless or non-queue URI goes to the next handler, or
 * gets false when there is none.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketQueueUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForQueue: ((uri: URI) -> Unit)? = null
    private fun isQueue(uri: URI): Boolean {
        if (uri.host == null) return false
        return uri.host.contains("queue.ticketmaster") ||
                uri.host.contains("ticketmastertest.queue-it.net") ||
                uri.host.contains("queue.livenation")
    }


    fun setUpListener(handleUrlForQueue: (uri: URI) -> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isQueue(uri)) {
            handleUrlForQueue?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }
}
