/*
 * Each subtype builds its URL from the shared path, an endpoint segment and the key, so
 * Create("k1") gives "$path/transfers/initiated/k1.json".
 */
package com.dranotix.tickets.transfer.inapp.polling

internal sealed class TransferPollingType(val url: String) {
    data class Create(private val pollingKey: String) : TransferPollingType(url = "$path/transfers/initiated/$pollingKey.json")
    data class Cancel(private val pollingKey: String) : TransferPollingType(url = "$path/transfers/cancel/$pollingKey.json")
    data class Accept(private val pollingKey: String) : TransferPollingType(url = "$path/member/invites/accept/$pollingKey.json")
}
