/*
 * Declares the suspending call that fetches a transfer polling status for an event source and
 * polling type.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

internal interface TransferPollingApi {
    suspend fun getPollingStatus(source: EventSource, pollingType: TransferPollingType): TransferPollingResponse
}
