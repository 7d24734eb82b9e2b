/*
 * Builds the confirmation message shown after tickets are assigned, from the first assignee and
 * the event read from the repository. The caller's editing flag picks the message: an update
 * carries only the event name and url, while a new assign also reports how many tickets moved.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

internal class GetAcceptTicketsMessageUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(isEditingAssignedTickets: Boolean = false): AcceptedTicketsMessage {
        // Only the first assignee counts; this is null when getAssignees returns null or an empty
        // list.
        val assignee = repository.getAssignees()?.let { it.firstOrNull() }
        // Counts the assignee's own ticket plus its dependants, so two dependants give 3, and no
        // assignee or null dependants give 1.
        val ticketsTransferredCount = assignee?.dependantTickets?.size?.plus(1) ?: 1
        val assignUrl = assignee?.assignOperation?.url
        // Falls back to an empty url when the assign operation has no usable one
        val url = if (assignUrl != null && !assignUrl.isBlank()) assignUrl else ""
        val event: Event = repository.getEvent()
        // The computed count is used only by NewAssign, so edits drop it.
        return if (isEditingAssignedTickets) {
            AcceptedTicketsMessage.UpdatedAssign(event.name, url)
        } else {
            AcceptedTicketsMessage.NewAssign(event.name, url, ticketsTransferredCount)
        }
    }

    sealed class AcceptedTicketsMessage() {
        data class NewAssign(val eventName: String, val url: String, val ticketsTransferredCount: Int) : AcceptedTicketsMessage()
        data class UpdatedAssign(val eventName: String, val url: String) : AcceptedTicketsMessage()
    }
}
