/*
 * Four callbacks for one transfer attempt. The request body and response arguments are nullable,
 * so a listener must handle null there, while the error argument and the dismiss call never carry
 * null.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Implemented by the fragment hosting the transfer bottom sheet (TmxTransferDialogView) to learn
 * how a transfer it started went.
 */
interface TmxInitiateTransferListener {
    /** The request went out with this body. */
    fun onTransferInitiateStarted(postBody: InitiateTransferPostBody?)

    /** The server accepted the transfer of these tickets. */
    fun onTransferInitiateResponse(
        transferTickets: List<EventTicket>?,
        tmxInitiateTransferResponseBody: TmxInitiateTransferResponseBody?,
    )

    fun onTransferInitiateError(transferError: TmxTransferError)

    /** The bottom sheet was closed, whichever way. */
    fun onTransferDismissed()
}
