/*
 * Builds the step 3 confirmed-ticket list by pairing each ticket from the repository's
 * available-and-confirmed query with the assignee whose selected ticket has the same id. Matched
 * tickets carry a Step3 assignee view, and unmatched ones carry only the ticket. The result is
 * sorted with assigned tickets first, then by status rank.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3

internal class GetConfirmedTicketsForStep3UseCase(
    private val repository: AssignSenderRepository
) {

    /**
     * Ranks statuses for sorting: AVAILABLE is 0, INELIGIBLE is 1 and every other status is 2, so
     * lower ranks sort earlier.
     */
    private fun Ticket.Status.ticketStatusPriority(): Int {
        return when (this) {
            Ticket.Status.AVAILABLE -> 0
            Ticket.Status.INELIGIBLE -> 1
            else -> 2
        }
    }

    suspend operator fun invoke(): List<Step3.Confirmed.ConfirmedTicket> {
        val result = mutableListOf<Step3.Confirmed.ConfirmedTicket>()
        // A null ticket list gives an empty result, and the assignee list is fetched again for
        // each ticket.
        repository.getAvailableAndConfirmedTicketsForAssignee()?.forEach {
            val assignee = repository.getAssignees()?.find { assignee ->
                assignee.selectedTicket.id == it.id
            }
            if (assignee != null) {
                // The second flag is true only when dependant tickets exist and none is scanned;
                // null dependants give false, and an empty list gives true.
                result.add(
                    Step3.Confirmed.ConfirmedTicket(
                        it,
                        Step3.Confirmed.Assignee(
                            assignee.contact ?: Contact("", "", "", Contact.Type.PHONE),
                            assignee.dependantTickets?.all { ticket -> !ticket.isScanned }
                                ?: false,
                            assignee.status == Assignee.Status.PENDING,
                            assignee.selectedTicket,
                            assignee.dependantTickets,
                            assignee.status
                        )
                    )
                )
            } else {
                result.add(Step3.Confirmed.ConfirmedTicket(it))
            }
        }
        // Sorting descending on the boolean puts assigned tickets first, so an assigned INELIGIBLE
        // ticket comes before an unassigned AVAILABLE one.
        return result.sortedWith(
            compareByDescending<Step3.Confirmed.ConfirmedTicket> { confirmedTicket ->
                confirmedTicket.assignee?.let {
                    true
                } ?: false
            }.thenBy { confirmedTicket ->
                confirmedTicket.ticket.status.ticketStatusPriority()
            })
    }

}
