/*
 * Wraps one event identifier that Gson maps to the eventID JSON key.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class EventID(
    @SerializedName("eventID")
    val eventID: String
)
