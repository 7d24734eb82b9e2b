/*
 * Gson model for a seat's optional list of restrictions, each a label paired with a value.
 */
package com.dranotix.tickets.event_tickets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TMXSeatData(
    @SerializedName("seatRestrictions") val seatRestrictions: List<SeatRestriction>?
) {
    data class SeatRestriction(
        @SerializedName("label") val label: String,
        @SerializedName("value") val value: String
    )
}
