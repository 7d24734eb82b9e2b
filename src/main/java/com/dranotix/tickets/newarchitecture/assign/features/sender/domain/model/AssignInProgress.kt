/*
 * Holds a snapshot of an assignment in progress; every property defaults to null, so
 * AssignInProgress() describes an empty one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

internal data class AssignInProgress(val assignOperation: AssignOperation? = null,
                                     val ownerTicket: Ticket? = null,
                                     val ownerDependantTickets: List<Ticket>? = null,
                                     val assignees: List<Assignee>? = null)
