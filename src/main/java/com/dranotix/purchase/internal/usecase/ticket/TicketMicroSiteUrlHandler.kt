/*
 * A chain link that stops interception for listed site hosts. When the host contains any listed
 * domain fragment, shouldHandle returns false without going further. Other URIs go to the next
 * handler, or get false when none follows.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketMicroSiteUrlHandler: TicketUrlBaseHandler () {
    fun isMicroSite(uri: URI): Boolean {
        // A URI with no host, such as a relative one, is never treated as a micro site.
        if (uri.host == null) return false
        return uri.host.contains("dranotix.com") ||
                uri.host.contains("ticketmaster.ca") ||
                uri.host.contains("livenation.ca") ||
                uri.host.contains("livenation.com") ||
                uri.host.contains("ticketmaster.net") ||
                uri.host.contains("livenation.net") ||
                uri.host.contains("ticketmastertest") ||
                uri.host.contains("ccp.tmconst.com") ||
                uri.host.contains("americanexpress.com")
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isMicroSite(uri = uri)) {
            // Micro sites are not intercepted
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }
}
