/*
 * A chain link that claims URIs whose path contains lnplus or extstream, passing them to the
 * stream callback and returning true. A null path or any other path is passed to the next handler,
 * or yields false when none is linked.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketLiveNationStreamUrlHandler : TicketUrlBaseHandler() {
    private var handleUrlForLiveNationStream: ((uri: URI) -> Unit)? = null

    private fun isLiveNationStream(uri: URI): Boolean {
        if (uri.path == null) return false
        return uri.path.contains("lnplus") ||
                uri.path.contains("extstream")
    }

    fun setUpListener(handleUrlForLiveNationStream: (uri: URI) -> Unit) {
        this.handleUrlForLiveNationStream = handleUrlForLiveNationStream
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isLiveNationStream(uri)) {
            handleUrlForLiveNationStream?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }
}
