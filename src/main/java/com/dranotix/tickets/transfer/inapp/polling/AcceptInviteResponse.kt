package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.util.Log
import jsonannotations.JsonName
import jsontree.JsonParserBuilder

/**
 * Defaults to a 5000 ms polling rate; pollingRate is mutable so the polling request can overwrite
 * it from a response header.
 */
data class AcceptInviteResponse(
    @JsonName("polling_key")
    val pollingKey: String,
    @JsonName("polling_rate")
    var pollingRate: Long = 5000L,
) {
    companion object {
        private const val TAG = "AcceptInviteResponse"

        @JvmStatic
        fun fromJson(response: String): AcceptInviteResponse? {
            // Returns null instead of throwing when parsing fails with a RuntimeException.
            return try {
                return JsonParserBuilder().build().d(AcceptInviteResponse::class.java, response)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${e.message}")
                null
            }
        }
    }
}
