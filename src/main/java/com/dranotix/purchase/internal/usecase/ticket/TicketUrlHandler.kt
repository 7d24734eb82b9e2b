/*
 * nextHandler links this handler to the one after it in the chain; passing null makes it the last.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

/**
 * One link of the chain that decides what the purchase screen does with a URL the page navigates to.
 */
internal interface TicketUrlHandler {
    fun nextHandler(handler: TicketUrlHandler?)

    /** True when the URL is taken care of here and the web view is not to load it. */
    fun shouldHandle(uri: URI): Boolean
}
