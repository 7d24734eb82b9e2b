/*
 * Gson model holding a ticket section read from the JSON key "Section".
 */
package com.dranotix.tickets.event_tickets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TicketDetailsHostUSCAWithGA(
    @SerializedName("Section") val section: String
)
