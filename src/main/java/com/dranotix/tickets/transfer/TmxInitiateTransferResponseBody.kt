/*
 * Holds the response to starting a transfer, which Gson fills from JSON. Fields with
 * @SerializedName read the key named there and the other fields read their own names. The var
 * fields recipient, note and transferType can be set after parsing.
 */
package com.dranotix.tickets.transfer

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder

data class TmxInitiateTransferResponseBody constructor(
    @SerializedName("transfer_url") val transferUrl: String? = null,
    var recipient: InitiateTransferPostBody.TransferRecipient? = null,
    var note: String? = null,
    var transferType : TransferRecipientType? = null,
    val pollingKey : String?,
    @SerializedName("transferReference") val transferId : String?,
    @SerializedName("transferStatus") val pollingStatus : PollingTransferStatus?,
    @SerializedName("unprocessedOrder") val unprocessedOrder : UnprocessedOrder?,
    val pollingRate : Long?,
)
