/*
 * Shared link storage for the ticket URL handlers. nextHandler holds the following handler, and
 * null ends the chain.
 */
package com.dranotix.purchase.internal.usecase.ticket

internal abstract class TicketUrlBaseHandler : TicketUrlHandler {
    var nextHandler: TicketUrlHandler? = null

    override fun nextHandler(handler: TicketUrlHandler?) {
        nextHandler = handler
    }
}
