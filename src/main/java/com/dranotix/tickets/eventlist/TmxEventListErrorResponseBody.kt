/*
 * Gson-mapped error body for the event list, holding optional alert messages under
 * "alert_messages".
 */
package com.dranotix.tickets.eventlist

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

data class TmxEventListErrorResponseBody(
    @SerializedName("alert_messages") val alertMessages: List<TmxAlertMessageResponseObject>? = null
)
