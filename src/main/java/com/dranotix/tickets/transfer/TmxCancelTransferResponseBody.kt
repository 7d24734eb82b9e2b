/*
 * A Gson model of the cancel reply. The transferStatus key maps to pollingStatus. pollingRate has
 * no SerializedName, so Gson reads it only from a key named "pollingRate".
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus

/**
 * Reply to a transfer cancel (DELETE transfers/{id}.json). pollingRate is in milliseconds; the
 * request fills it from the x-tmx-host-transfer-polling-rate-seconds header.
 */
data class TmxCancelTransferResponseBody(
    @SerializedName("transferStatus") val pollingStatus: PollingTransferStatus?,
    val pollingRate: Long?,
) {
    companion object {
        /** A null or empty response gives null. */
        @JvmStatic
        fun fromJson(json: String?): TmxCancelTransferResponseBody? =
            Gson().fromJson(json, TmxCancelTransferResponseBody::class.java)
    }
}
