/*
 * Turns assign, edit and cancel calls from the data layer into AssignRequest bodies and sends them
 * through AssignSenderService, mapping each AssignResponse into an AssignOperationEntity.
 * Operations that send to another person use process "OTHER" and include a Recipient block, while
 * owner operations use "SELF" and send no recipient. New assigns send a plain ticket list, whereas
 * edits compare the previous and new dependant ids so that each ticket carries a requested action.
 * The isArchtics flag is passed unchanged to every service call. The class holds no state besides
 * the injected service, so calls can be made in any order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest

/**
 * Implements AssignSenderNetwork over the HTTP service; every method suspends until its single
 * service call completes.
 */
class AssignSenderNetworkImpl(private val service: AssignSenderService) : AssignSenderNetwork {

    override suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String?,
        lastName: String?,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
    ): AssignOperationEntity {
        // The primary ticket is the only one sent with isDependant = false; all the others are
        // marked as its dependants.
        val primaryTicket = AssignRequest.Ticket(id = assigneeTicketId, isDependant = false)

        // A null dependant list is treated like an empty one, so the request always contains at
        // least the primary ticket.
        val dependantTickets = dependantTicketIds?.map { id ->
            AssignRequest.Ticket(id = id, isDependant = true)
        } ?: emptyList()

        // The primary ticket goes last here, so dependants [A, B] with primary P are sent as A, B,
        // P.
        val tickets = dependantTickets + primaryTicket

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            recipient = AssignRequest.Recipient(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phone
            ),
            process = "OTHER"
        )

        val response = service.assignTickets(isArchtics, request)
        // A missing assignUrl becomes an empty string, so callers always get a non-null URL; state
        // is not set from the response here.
        return AssignOperationEntity(
            assignId = response.assignId,
            assignUrl = response.assignUrl ?: ""
        )
    }

    /**
     * Assigns the tickets back to the owner with process "SELF" and no recipient; the ticket list
     * is built the same way as in assignToAssignee.
     */
    override suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>?,
    ): AssignOperationEntity {
        val primaryTicket = AssignRequest.Ticket(id = ownerTicketId, isDependant = false)
        val dependantTickets = dependantTicketIds?.map { id ->
            AssignRequest.Ticket(id = id, isDependant = true)
        } ?: emptyList()

        val tickets = dependantTickets + primaryTicket

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            process = "SELF"  // SELF process for owner assign
        )

        val response = service.assignTickets(isArchtics, request)
        return AssignOperationEntity(
            assignId = response.assignId,
            assignUrl = response.assignUrl ?: ""
        )
    }

    /**
     * Cancelling an assign to someone else and cancelling an owner assign use the same DELETE
     * call; the assign id alone selects what is cancelled.
     */
    override suspend fun cancelAssigneeTickets(
        isArchtics: Boolean, eventId: String, assignId: String
    ) {
        // The service takes assignId before eventId, the reverse of this method's parameters, so
        // the arguments must stay named in this order.
        service.cancelAssign(isArchtics, assignId, eventId)
    }

    override suspend fun cancelOwnerTickets(
        isArchtics: Boolean, eventId: String, assignId: String
    ) {
        service.cancelAssign(isArchtics, assignId, eventId)
    }

    /**
     * Sends the whole updated ticket set. The primary ticket has no action, and each dependant is
     * tagged assigned, removed or added by comparing the old id set with the new one.
     */
    override suspend fun editAssignee(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String?,
        lastName: String?,
        assigneeTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?
    ): AssignOperationEntity {
        // Converting to sets drops duplicate ids and turns null into an empty set. For example,
        // previous [A, B] and new [B, C] produce P, A removed, B assigned, C added.
        val prevDependants = previousDependantTicketIds?.toSet() ?: emptySet()
        val newDependants = newDependantTicketIds?.toSet() ?: emptySet()

        // Building a complete list of tickets for the back-end
        val tickets = mutableListOf<AssignRequest.Ticket>().apply {
            // Primary ticket (isDependant = false)
            add(AssignRequest.Ticket(id = assigneeTicketId, isDependant = false))

            // Dependants that were previously there
            prevDependants.forEach { prevId ->
                if (newDependants.contains(prevId)) {
                    // Keep this dependant
                    add(
                        AssignRequest.Ticket(
                            id = prevId,
                            isDependant = true,
                            requestedAction = "assigned"
                        )
                    )
                } else {
                    // Remove this dependant
                    add(
                        AssignRequest.Ticket(
                            id = prevId,
                            isDependant = true,
                            requestedAction = "removed"
                        )
                    )
                }
            }

            // Newly added dependants
            newDependants.forEach { newId ->
                if (!prevDependants.contains(newId)) {
                    // Only ids that were absent before are added here, so an id that is kept never
                    // appears twice in the list.
                    add(
                        AssignRequest.Ticket(
                            id = newId, isDependant = true, requestedAction = "added"
                        )
                    )
                }
            }
        }

        val request = AssignRequest(
            eventId = eventId, tickets = tickets, recipient = AssignRequest.Recipient(
                email = email, firstName = firstName, lastName = lastName, phoneNumber = phone
            ), process = "OTHER"
        )

        // Edits go through PUT on the existing assign, and the returned status is copied into
        // state so callers can see the outcome.
        val response = service.editTickets(isArchtics, assignId, request)
        return AssignOperationEntity(
            assignId = response.assignId,
            assignUrl = response.assignUrl ?: "",
            state = response.status
        )
    }

    /**
     * Same diffing as editAssignee, but with process "SELF" and no recipient; the response status
     * is not copied into state.
     */
    override suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?
    ): AssignOperationEntity {
        val prevDependants = previousDependantTicketIds?.toSet() ?: emptySet()
        val newDependants = newDependantTicketIds?.toSet() ?: emptySet()

        // Create a complete list of all tickets to send to the backend
        val tickets = mutableListOf<AssignRequest.Ticket>().apply {
            // Primary ticket is always present with isDependant = false
            add(AssignRequest.Ticket(ownerTicketId, isDependant = false))

            // Handle previously existing dependants with different requested actions
            prevDependants.forEach { prevId ->
                if (newDependants.contains(prevId)) {
                    // Dependant still exists - keep as assigned
                    add(
                        AssignRequest.Ticket(
                            id = prevId, isDependant = true, requestedAction = "assigned"
                        )
                    )
                } else {
                    // Dependant was removed
                    add(
                        AssignRequest.Ticket(
                            id = prevId,
                            isDependant = true,
                            requestedAction = "removed"
                        )
                    )
                }
            }

            // Add newly added dependants
            newDependants.forEach { newId ->
                if (!prevDependants.contains(newId)) {
                    add(
                        AssignRequest.Ticket(
                            id = newId, isDependant = true, requestedAction = "added"
                        )
                    )
                }
            }
        }

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            process = "SELF"  // SELF process for owner assign
        )

        val response = service.editTickets(isArchtics, assignId, request)
        return AssignOperationEntity(
            assignId = response.assignId, assignUrl = response.assignUrl ?: ""
        )
    }

    /**
     * Changes who receives the assign. The primary ticket is always tagged assigned, and sendOne
     * decides whether the dependants stay with it or are dropped.
     */
    override suspend fun editRecipient(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String?,
        lastName: String?,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
        sendOne: Boolean
    ): AssignOperationEntity {
        val tickets = mutableListOf<AssignRequest.Ticket>().apply {
            add(
                AssignRequest.Ticket(
                    id = assigneeTicketId, isDependant = false, requestedAction = "assigned"
                )
            )
            // With sendOne true, dependants [A, B] become A removed and B removed, so only the
            // primary ticket goes to the new recipient; with false, both stay assigned.
            dependantTicketIds?.let {
                for (dependantId in it) {
                    add(
                        AssignRequest.Ticket(
                            id = dependantId,
                            isDependant = true,
                            requestedAction = if (sendOne) "removed" else "assigned"
                        )
                    )
                }
            }
        }

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            recipient = AssignRequest.Recipient(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phone
            ),
            process = "OTHER"
        )
        // Uses the dedicated recipient endpoint instead of editTickets, and copies the response
        // status into state.
        val response = service.editRecipient(isArchtics, assignId, request)
        return AssignOperationEntity(
            assignId = response.assignId,
            assignUrl = response.assignUrl ?: "",
            state = response.status
        )
    }
}
