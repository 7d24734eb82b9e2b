package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI
import java.net.URISyntaxException

internal class TicketVFAppNotSupportedUrlHandler : TicketUrlBaseHandler() {

    @Throws(URISyntaxException::class)
    override fun shouldHandle(uri: URI): Boolean {
        return when {
            // A matching host stops the chain and returns false instead of deferring.
            isVFAppNotSupported(uri) -> false
            else -> nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isVFAppNotSupported(uri: URI): Boolean {
        // Matching is a case-sensitive substring test on the host, so subdomains also match. A URI
        // with no host does not match.
        return uri.host?.contains(other = "ccp.constants.example", ignoreCase = false) == true
    }
}
