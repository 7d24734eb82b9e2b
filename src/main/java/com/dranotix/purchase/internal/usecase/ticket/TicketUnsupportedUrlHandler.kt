/*
 * A chain link that claims URIs whose host contains secure.ticketmaster. It appends f_app=true and
 * f_appview=true where the URL text lacks them, sends the rewritten URI to the default callback
 * and returns true. Other URIs go to the next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketUnsupportedUrlHandler : TicketUrlBaseHandler() {
    private var handleUrlForDefaultCase: ((uri: URI) -> Unit)? = null

    private fun isUnsupportedUrl(uri: URI) =
        uri.host?.contains("secure.ticketmaster") == true

    fun setUpListener(handleUrlForDefaultCase: (uri: URI) -> Unit) {
        this.handleUrlForDefaultCase = handleUrlForDefaultCase
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isUnsupportedUrl(uri)) {
            // The flag checks scan the whole URL text, not only the query. When there is no query,
            // ? is added before the first &.
            val builder = StringBuilder(uri.toString())
            if (uri.query == null) {
                builder.append("?")
            }
            if (!builder.contains("f_app")) {
                builder.append("&f_app=true")
            }
            if (!builder.contains("f_appview")) {
                builder.append("&f_appview=true")
            }
            handleUrlForDefaultCase?.invoke(URI(builder.toString()))
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }
}
