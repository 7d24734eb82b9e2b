/*
 * A callback-style lookup: the result comes back through the TmxNetworkRequestListener, not as a
 * return value.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.network.TmxNetworkRequestListener

/**
 * Looks up the transfers of an Archtics event (GET transfers.json?eventId=..).
 */
interface TmxTransferDetailsRepo {
    fun getTransferDetailsArchtics(transferId: String, listener: TmxNetworkRequestListener)
}
