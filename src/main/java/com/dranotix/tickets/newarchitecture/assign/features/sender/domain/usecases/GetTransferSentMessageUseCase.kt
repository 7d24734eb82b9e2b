/*
 * Picks the message shown after a transfer is sent: a fixed variant for an update, or, for a new
 * assignment, the first assignee's contact type and full name.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

internal class GetTransferSentMessageUseCase(private val repository: AssignSenderRepository) {
    sealed class TransferSentMessage {
        object UpdatedAssign : TransferSentMessage()
        data class NewAssign(val contactType: Contact.Type?, val contactName: String) : TransferSentMessage()
    }

    suspend operator fun invoke(isUpdate: Boolean = false): TransferSentMessage {
        if(isUpdate)
            return TransferSentMessage.UpdatedAssign
        val assignee = repository.getAssignees()?.firstOrNull()
        val contact = assignee?.contact
        val contactType = contact?.type
        // Joins first and last name with a space; with no assignee or contact, the name is "-" and
        // the type is null.
        val contactName = contact?.let {
            "${it.firstName} ${it.lastName}"
        } ?: "-"
        return TransferSentMessage.NewAssign(contactType, contactName)
    }
}
