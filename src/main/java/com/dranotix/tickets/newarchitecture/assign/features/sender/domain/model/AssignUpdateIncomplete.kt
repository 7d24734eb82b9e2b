/*
 * Models the two outcomes of reassigning to the original recipient; only the success case carries
 * a Contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

internal sealed class AssignUpdateIncomplete {
    data class ReassignToOriginalRecipientSuccess(val contact: Contact): AssignUpdateIncomplete()
    object ReassignToOriginalRecipientFailed: AssignUpdateIncomplete()
}
