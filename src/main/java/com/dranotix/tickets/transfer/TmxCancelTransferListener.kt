/*
 * Callbacks for a transfer cancel: a response whose body may be null, passed with the event
 * source; an error with no details; or a request to open the web page for the event.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.eventlist.EventSource

/**
 * Receives the outcome of a transfer cancel started from CancelTransferView.
 */
interface TmxCancelTransferListener {
    fun onTransferCancelResponse(
        tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?,
        eventSource: EventSource,
    )

    fun onTransferCancelError()

    /** Forced web transfer: the cancel is done on the web page of the event instead. */
    fun showCancelWebPage(eventId: String, eventSource: EventSource, forcedHostEvent: Boolean)
}
