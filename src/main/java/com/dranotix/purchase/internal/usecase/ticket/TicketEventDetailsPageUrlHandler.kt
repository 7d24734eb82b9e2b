/*
 * A chain link for event pages. An event path missing the app flags is rewritten with them and
 * claimed. An event-like page that already has the flags is left alone with false. Anything else
 * goes to the next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketEventDetailsPageUrlHandler: TicketUrlBaseHandler() {
    private var handleUrlForQueue: ((uri: URI) -> Unit)? = null

    private fun isEventDetailsPage(uri: URI): Boolean {
        if (uri.path == null) return false
        return uri.path.contains("event") ||
                uri.path.contains("distil_identify_cookie") ||
                uri.host?.contains("americanexpress.com") == true
    }

    /**
     * Because f_appview contains f_app, a query holding f_appview passes both contains checks. A
     * null query always counts as missing.
     */
    private fun isEventsDetailsPageMissingAppFlags(uri: URI): Boolean {
        if (uri.path == null) return false
        return uri.path.contains("event") &&
                (uri.query == null ||
                        !uri.query.contains("f_app") ||
                        !uri.query.contains("f_appview"))
    }

    fun setUpListener(handleUrlForQueue: (uri: URI)-> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }
    override fun shouldHandle(uri: URI): Boolean {
        return if (isEventsDetailsPageMissingAppFlags(uri)) {
            // For example, a URI with path /event/1 and no query gets ? and then both flags. Its
            // string ends in /event/1?&f_app=true&f_appview=true before it reaches the callback.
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
            handleUrlForQueue?.invoke(URI(builder.toString()))
            true
        } else if (isEventDetailsPage(uri)) {
            // Event pages that already carry the app flags are not intercepted
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }
}
