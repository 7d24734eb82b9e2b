/*
 * Holds one assign record as AssignService returns it. It reuses the Sender type nested in
 * AssignSecureTicket, so edits there change this model too.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket.Sender
import java.io.Serializable

data class AssignResponseArchtics(
    val eventId: String,
    val id: String,
    val expirationDatetime: String,
    val status: String,
    val sender: Sender,
    val ticketCount: Int,
    val sectionLabel: String,
    val sectionLabelOverride: LabelOverride,
    val rowLabel: String,
    val rowLabelOverride: LabelOverride,
    val startSeatNumber: String,
    val endSeatNumber: String,
    val seatLabelOverride: LabelOverride,
    val tickets: List<Ticket>,
    val assignType: String
): Serializable {

    companion object {
        /**
         * The fixed UID lets stored instances deserialize after edits; changing it makes old
         * streams fail with InvalidClassException.
         */
        private const val serialVersionUID: Long = -6L
    }

}
