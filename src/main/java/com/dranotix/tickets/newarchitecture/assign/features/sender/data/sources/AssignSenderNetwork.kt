/*
 * Declares the suspending remote calls that create, edit and cancel ticket assignments, either to
 * an assignee or back to the owner. Each create or edit call returns the resulting
 * AssignOperationEntity. The two cancel calls return nothing and name their target by eventId and
 * assignId. Every call takes isArchtics as its first argument, and every list of dependant ticket
 * ids may be null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity

internal interface AssignSenderNetwork {
    suspend fun assignToAssignee(isArchtics: Boolean, eventId: String, email: String?, phone: String?,
                                 firstName: String?, lastName: String?, assigneeTicketId: String,
                                 dependantTicketIds: List<String>?): AssignOperationEntity
    suspend fun assignToOwner(isArchtics: Boolean, eventId: String, ownerTicketId: String,
                              dependantTicketIds: List<String>?): AssignOperationEntity
    /**
     * The edit calls take both the previous and the new dependant ticket id lists, and either list
     * may be null.
     */
    suspend fun editAssignee(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?,
                             firstName: String?, lastName: String?, assigneeTicketId: String,
                             previousDependantTicketIds: List<String>?, newDependantTicketIds: List<String>?): AssignOperationEntity
    suspend fun editOwnerAssign(isArchtics: Boolean, assignId: String, eventId: String, ownerTicketId: String,
                                previousDependantTicketIds: List<String>?, newDependantTicketIds: List<String>?): AssignOperationEntity
    suspend fun cancelAssigneeTickets(isArchtics: Boolean, eventId: String, assignId: String)
    /**
     * Unlike editAssignee, this call takes a single dependant list plus a sendOne flag.
     */
    suspend fun editRecipient(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?,
                              firstName: String?, lastName: String?, assigneeTicketId: String,
                              dependantTicketIds: List<String>?, sendOne: Boolean): AssignOperationEntity
    suspend fun cancelOwnerTickets(isArchtics: Boolean, eventId: String, assignId: String)
}
