/*
 * Holds an event's date details as Gson reads them from JSON, including optional override texts
 * that can replace the normal date or time.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

data class EventDate (
   @SerializedName("multi_day") val multiDay : Boolean,
   @SerializedName("has_date_override") val hasDateOverride : Boolean,
   @SerializedName("date_override_text") val dateOverrideText : String?,
   @SerializedName("has_time_override") val hasTimeOverride : Boolean,
   @SerializedName("time_override_text") val timeOverrideText : String?,
   val duration : Int,
   val endApproximate : Boolean
)
