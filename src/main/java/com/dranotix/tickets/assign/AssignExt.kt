/*
 * Converts ticket-list network models into the UI models used by the assign screens. The
 * event-date mapper copies a date record field by field into the event list's date type, and
 * mapToUI turns one ticket into a TicketUI. toAssignInProgress walks a whole ticket list and
 * splits it into the current user's main ticket, other tickets assigned to that user, and
 * assignees to other people, each holding its dependant tickets. The split relies on non-dependant
 * tickets being handled before dependant ones, because dependant tickets are attached to an
 * assignee that must already exist.
 */
package com.dranotix.tickets.assign

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.EventDate
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.AssignInProgressUI.AssigneeUI.Status.ACCEPTED
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.AssignInProgressUI.AssigneeUI.Status.PENDING
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.AssignInProgressUI.ContactUI.Type.MAIL
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.AssignInProgressUI.ContactUI.Type.PHONE
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.TicketUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.TicketUI.Status.AVAILABLE
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.TicketUI.Status.INELIGIBLE

internal fun EventDate.mapToTmxEventDate(): TmxEventListResponseBody.EventDate =
    TmxEventListResponseBody.EventDate(
        mDateTime = datetime,
        mDate = date,
        mTime = time,
        mIsMultiDayEvent = multiDay,
        mHasDateOverride = hasDateOverride,
        mHasTimeOverride = hasTimeOverride,
        mDuration = duration,
        mTimeZone = timezone,
        mDateTimeUtc = datetimeUtc,
        mDateTimeOffset = datetimeOffset,
        endApproximate = endApproximate
    )

/**
 * Transfer and assign statuses are compared with "AVAILABLE" ignoring case, and any other value,
 * null included, maps to INELIGIBLE. The seat text is built from the bridge's string resource with
 * "-" for each missing label, and it falls back to a single "-" when no bridge is injected.
 * isBending is true only for tickets from the ARCHTICS source.
 */
fun TmxEventTicketsResponseBody.EventTicket.mapToUI(): TicketUI = TicketUI(
    id = mTicketId.orEmpty(),
    seat = AssignInjector.getPSDKBridge()?.getStringResource(
        R.string.tickets_assign_seat_information,
        mSectionLabel ?: "-", mRowLabel ?: "-", mSeatLabel ?: "-"
    ) ?: "-",
    programStatus = if (mTransferStatus?.equals("AVAILABLE", true) == true) AVAILABLE else INELIGIBLE,
    assignStatus = if (mAssignStatus?.equals("AVAILABLE", true) == true) AVAILABLE else INELIGIBLE,
    isScanned = assign?.status?.equals("SCANNED", true) == true,
    isBending = source == EventSource.ARCHTICS
)

/**
 * Tickets with no assign or no recipient are skipped. When ticket ids repeat, only the first
 * occurrence after sorting is kept.
 */
fun List<TmxEventTicketsResponseBody.EventTicket>.toAssignInProgress(
    currentUser: CurrentUser?
): AssignInProgressUI {
    val availableTickets = mutableListOf<TicketUI>()
    val allAssignees = mutableListOf<AssignInProgressUI.AssigneeUI>()
    var currentAssignOperation: AssignInProgressUI.AssignOperationUI? = null
    var mainTicket: TicketUI? = null

    // Non-dependant assignments come first so dependant ones can be attached to their assignee
    sortedByDescending { it.assign?.dependant == false }.distinctBy { it.mTicketId }
        .forEach { ticket ->
            val assign = ticket.assign ?: return@forEach
            val recipient = assign.recipient ?: return@forEach
            val ticketUI = ticket.mapToUI()
            // A ticket counts as the user's own when assignType is exactly "SELF", or when the
            // recipient's email or phone matches the current user through isEqualsTo.
            val isSelf = assign.assignType == "SELF" ||
                    recipient.email.isEqualsTo(currentUser?.email) ||
                    recipient.phone.isEqualsTo(currentUser?.phone)

            // The first own, non-dependant ticket becomes the main ticket, and its assign id
            // becomes the current operation. For example, own non-dependant tickets A then B give
            // A as main and B as available. Own dependant tickets always go to availableTickets.
            val isMainTicket = isSelf && assign.dependant.not() && mainTicket == null
            if (isMainTicket) {
                mainTicket = ticketUI
                currentAssignOperation = AssignInProgressUI.AssignOperationUI(
                    id = assign.id,
                    eventId = ""
                )
                return@forEach
            }

            if (isSelf) {
                availableTickets.add(ticketUI)
            } else {
                // Contact info is the phone if it is non-null, otherwise the email, otherwise an
                // empty string.
                val info = recipient.let {
                    it.phone ?: it.email ?: ""
                }
                val contactUI = AssignInProgressUI.ContactUI(
                    name = recipient.firstName.orEmpty(),
                    secondName = recipient.lastName.orEmpty(),
                    info = info,
                    type = if (recipient.phone.isNullOrBlank().not()) PHONE else MAIL
                )
                // "accepted" in any case maps to ACCEPTED, and every other status maps to PENDING.
                val status = if (assign.status.equals("accepted", true))
                    ACCEPTED
                else PENDING

                val assignOperationUI = AssignInProgressUI.AssignOperationUI(
                    id = assign.id,
                    eventId = ""
                )

                if (assign.dependant.not()) {
                    val assignee = AssignInProgressUI.AssigneeUI(
                        dependantTickets = mutableListOf(),
                        contact = contactUI,
                        status = status,
                        ticket = ticketUI,
                        currAssignOperation = assignOperationUI
                    )
                    allAssignees.add(assignee)
                } else {
                    val index = allAssignees.indexOfFirst {
                        it.contact!!.info.equals(contactUI.info, true)
                    }
                    if (index != -1) {
                        val updatedList = allAssignees[index].dependantTickets!!.toMutableList()
                        updatedList.add(ticketUI)
                        // The entry is replaced by a copy with a new list, so the earlier assignee
                        // object is left unchanged.
                        allAssignees[index] = allAssignees[index].copy(
                            dependantTickets = updatedList
                        )
                    }
                }
            }
        }

    // Every operation built here carries an empty eventId.
    return AssignInProgressUI(
        currentAssignOperation = currentAssignOperation,
        mainTicket = mainTicket,
        availableTickets = availableTickets,
        allAssignees = allAssignees
    )
}
