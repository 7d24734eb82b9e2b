/*
 * Declares the suspending storage contract for an assignment in progress: the owner and assignee
 * tickets, their dependant tickets, contacts, assign operations and the current event. Every
 * member is a suspend function, so callers must run each one inside a coroutine. Nullable return
 * types mark values that may be absent. getAssigneeAssignOperation, getOwnerAssignOperation,
 * getEvent and getEventId return non-null values.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

internal interface AssignSenderCache {
    suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity)
    /**
     * Takes the assign operation together with its dependant tickets, and the signature allows
     * null for the list; releaseAssigneeDependants and saveOwnerDependantTickets take the same
     * pair.
     */
    suspend fun saveAssignee(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)
    suspend fun releaseAssigneeDependants(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)
    suspend fun editContact(editedContact: ContactEntity)
    suspend fun getAssigneeDependantTickets(): List<TicketEntity>?
    suspend fun deleteAssignee(ticket: TicketEntity)
    suspend fun saveOwnerDependantTickets(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)
    /**
     * Unlike the other ticket-list parameters here, newDependantTickets is non-null, so a caller
     * with no tickets must pass an empty list.
     */
    suspend fun releaseTickets(newDependantTickets: List<TicketEntity>)
    suspend fun getOwnerDependantTickets(): List<TicketEntity>?
    suspend fun getContacts(): List<ContactEntity>
    suspend fun saveContact(contact: ContactEntity)
    suspend fun saveAssigneeTicket(ticket: TicketEntity)
    suspend fun saveAssigneeContact(contact: ContactEntity)
    suspend fun getAssigneeSelectedTicket(): TicketEntity?
    suspend fun getAssigneeInProgressContact(): ContactEntity?
    suspend fun deleteAssigneeTicket()
    suspend fun deleteAssigneeContact()
    /**
     * Looks up by ticket id, and the non-null return type gives no way to report a missing entry
     * through the result.
     */
    suspend fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity
    suspend fun getOwnerTicket(): TicketEntity?
    suspend fun getOwnerAssignees(): List<AssigneeEntity>?
    suspend fun getAllTickets(): List<TicketEntity>
    suspend fun resetAssign()
    suspend fun getOwnerAssignOperation(): AssignOperationEntity
    suspend fun saveOwnerTicket(ticket: TicketEntity)
    suspend fun abort()
    suspend fun storeEvent(event: EventEntity)
    suspend fun getEvent(): EventEntity
    suspend fun getEventId(): String
}
