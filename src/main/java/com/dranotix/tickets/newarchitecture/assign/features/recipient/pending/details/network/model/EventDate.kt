/*
 * Event timing fields read by Gson: snake_case keys map through SerializedName, while
 * endApproximate and the other unannotated properties must match their Kotlin names.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin defaults apply only to construction in code; if Gson builds the object without a
 * no-arg constructor, absent keys leave JVM defaults, which are also false and 0 here.
 */
data class EventDate(
    val timezone: String?,
    val datetime: String?,
    val date: String?,
    val time: String?,
    @field:SerializedName("datetime_utc")
    val datetimeUtc: String?,
    @field:SerializedName("datetime_offset")
    val datetimeOffset: String?,
    @field:SerializedName("multi_day")
    val multiDay: Boolean = false,
    @field:SerializedName("has_date_override")
    val hasDateOverride: Boolean = false,
    @field:SerializedName("has_time_override")
    val hasTimeOverride: Boolean = false,
    val duration: Long = 0,
    val endApproximate: Boolean = false
)
