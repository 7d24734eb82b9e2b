/*
 * Passes polling-status requests straight to the TransferPollingApi given at construction. The
 * internal constructor keeps creation inside the module.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

class TransferPollingRepository internal constructor(private val pollingService: TransferPollingApi) {

    internal suspend fun getPollingStatus(source: EventSource, pollingType: TransferPollingType): TransferPollingResponse {
        return pollingService.getPollingStatus(source, pollingType)
    }
}
