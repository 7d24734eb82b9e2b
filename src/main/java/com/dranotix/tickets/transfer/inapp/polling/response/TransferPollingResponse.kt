/*
 * A caller can read status through the base type for any reply: the base getter returns null, and
 * each subclass forwards its own status field. Only Accept carries more: the polling key and rate,
 * the invite id and the source.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource

/**
 * A reply to a transfer polling request (transfers/initiated, transfers/cancel or
 * member/invites/accept, each with its polling key). Parsed with Gson into the subtype of the
 * polling type; the base type itself carries no status.
 */
open class TransferPollingResponse {

    /**
     * Open with a null default, so only the subclasses report a status.
     */
    open val status: PollingTransferStatus?
        get() = null

    data class Accept(
        @SerializedName("transferStatus")
        val acceptTransferStatus: PollingTransferStatus,
        @SerializedName("polling_key")
        val pollingKey: String,
        @SerializedName("polling_rate")
        val pollingRate: Long,
        @SerializedName("invite_id")
        val inviteId: String,
        @SerializedName("source")
        val source: EventSource
    ) : TransferPollingResponse() {
        /**
         * The Kotlin name differs, but the value is still read from the transferStatus JSON field,
         * as in the other two replies.
         */
        override val status: PollingTransferStatus?
            get() = acceptTransferStatus
    }

    data class Create(
        @SerializedName("transferStatus")
        val transferStatus: PollingTransferStatus
    ) : TransferPollingResponse() {
        override val status: PollingTransferStatus?
            get() = transferStatus
    }

    data class Cancel(
        @SerializedName("transferStatus")
        val transferStatus: PollingTransferStatus
    ) : TransferPollingResponse() {
        override val status: PollingTransferStatus?
            get() = transferStatus
    }
}
