/*
 * Decodes the polling_key and polling_rate fields of a JSON body with Gson, and fields absent from
 * the JSON keep their defaults of an empty key and 5000. fromJson logs any RuntimeException thrown
 * while parsing and returns null instead.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.util.Log
import com.google.gson.annotations.SerializedName
import com.google.gson.GsonBuilder

data class AcceptInviteResponse(
    @SerializedName("polling_key")
    val pollingKey: String = "",
    @SerializedName("polling_rate")
    var pollingRate: Long = 5000L,
) {
    companion object {
        private const val TAG = "AcceptInviteResponse"

        @JvmStatic
        fun fromJson(response: String): AcceptInviteResponse? {
            return try {
                return GsonBuilder().create().fromJson(response, AcceptInviteResponse::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${e.message}")
                null
            }
        }
    }
}
