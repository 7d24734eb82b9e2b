/*
 * Declares the domain-level operations behind the assignment sender flow, working with domain
 * models such as Ticket, Contact, Event and Assignee rather than data entities. They cover
 * selecting and unselecting an owner ticket, an assignee ticket and a contact, confirming or
 * editing dependant tickets, aborting or resetting, and reading recent contacts and the stored
 * event. All members suspend. editRecipient is the one method that returns the data-layer
 * AssignOperationEntity, and its result may be null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3

internal interface AssignSenderRepository {
    suspend fun setAssignInProgress(assignInProgress: AssignInProgress)
    /**
     * confirmAssignee and confirmOwnerTickets both accept a nullable dependant list, so null is a
     * valid input for each.
     */
    suspend fun confirmAssignee(dependantTickets: List<Ticket>?)
    suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>?)
    suspend fun getAvailableTickets(): List<Ticket>
    suspend fun getUntakenTickets(): List<Ticket>
    suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket>
    suspend fun getTicketsForAssignee(): List<Ticket>
    suspend fun getTicketsForAssigneeDependants(): List<Ticket>
    suspend fun selectContact(contact: Contact)
    suspend fun getRecentContacts(): List<Contact>
    suspend fun storeEvent(event: Event)
    suspend fun getEvent(): Event
    suspend fun selectAssigneeTicket(ticket: Ticket)
    suspend fun unselectAssigneeTicket()
    suspend fun unselectContact()
    suspend fun abortAssign()
    suspend fun deleteAssignee(ticket: Ticket)
    /**
     * Takes the previous and the new dependant lists separately, in the same way as the edit calls
     * of the network contract.
     */
    suspend fun editAssignee(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?)
    suspend fun getContactDetails(contactUri: Uri): ContactDetails
    suspend fun saveContact(contact: Contact)
    suspend fun editContact(editedContact: Contact)
    suspend fun hasAssigneeNeverBeenSelected(): Boolean
    suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean
    suspend fun getOwnerTicket(): Ticket?
    suspend fun getTicketsForOwnerDependants(): List<Ticket>
    suspend fun selectOwnerTicket(ticket: Ticket)
    suspend fun unselectOwner()
    suspend fun editOwnerTickets(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?)
    suspend fun resetOwner()
    suspend fun getOwnerDependants(): List<Ticket>?
    suspend fun editRecipient(dependantTickets: List<Ticket>?, sendOne: Boolean): AssignOperationEntity?
    suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3?
    suspend fun getAssignees(): List<Assignee>?
}
