package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

/**
 * One ticket of the assign details response: its seat labels and whether it is held for a dependant.
 */
data class Ticket(
    @SerializedName("section_label")
    val sectionLabel: String,
    @SerializedName("row_label")
    val rowLabel: String,
    @SerializedName("seat_label")
    val seatLabel: String,
    val dependent: Boolean
)
