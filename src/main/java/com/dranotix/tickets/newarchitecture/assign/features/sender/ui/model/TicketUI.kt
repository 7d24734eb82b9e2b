/*
 * A Parcelable ticket and its mapping to the domain Ticket, which renames seat to title and
 * isBending to isArchtics.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.parcelize.Parcelize

/**
 * A ticket as the tickets screen hands it to the assign flow: seat is the text shown for it,
 * programStatus whether it may be transferred, assignStatus whether it may be assigned, isBending
 * whether it comes from Archtics.
 */
@Parcelize
data class TicketUI(
    val id: String,
    val seat: String,
    val programStatus: Status,
    val assignStatus: Status,
    val isScanned: Boolean,
    val isBending: Boolean
) : Parcelable {
    enum class Status {
        AVAILABLE,
        INELIGIBLE
    }
}

/**
 * Both statuses are mapped by enum name: programStatus becomes transferStatus and assignStatus
 * becomes status. Ticket.Status therefore needs AVAILABLE and INELIGIBLE, or valueOf throws
 * IllegalArgumentException.
 */
internal fun TicketUI.toDomain() = Ticket(
    id = id,
    title = seat,
    transferStatus = Ticket.Status.valueOf(programStatus.name),
    status = Ticket.Status.valueOf(assignStatus.name),
    isScanned = isScanned,
    isArchtics = isBending
)
