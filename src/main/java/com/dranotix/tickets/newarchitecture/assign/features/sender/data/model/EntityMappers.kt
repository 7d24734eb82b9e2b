/*
 * Converts the sender flow's domain models to data entities and back. Each function maps nested
 * objects through its counterpart here, so a whole assign in progress converts in one call. Enums
 * cross by name with valueOf, which throws IllegalArgumentException when the target enum lacks
 * that name.
 */
@file:JvmName("EntityMappersKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

// Field-for-field copies between the domain models and the data layer's entities.

internal fun Ticket.toData() = TicketEntity(
    id = id,
    title = title,
    transferStatus = TicketEntity.Status.valueOf(transferStatus.name),
    status = TicketEntity.Status.valueOf(status.name),
    isScanned = isScanned,
    archtics = isArchtics
)

/**
 * Both statuses map by name, and the Archtics flag is read through the entity's isArchtics()
 * function.
 */
internal fun TicketEntity.toDomain() = Ticket(
    id = id,
    title = title,
    transferStatus = Ticket.Status.valueOf(transferStatus.name),
    status = Ticket.Status.valueOf(status.name),
    isScanned = isScanned,
    isArchtics = isArchtics()
)

/**
 * Type maps by name, so MAIL and PHONE must exist in both enums.
 */
internal fun Contact.toData() = ContactEntity(firstName, lastName, info, ContactEntity.Type.valueOf(type.name))

/**
 * The reverse of the mapping above.
 */
internal fun ContactEntity.toDomain() = Contact(firstName, lastName, info, Contact.Type.valueOf(type.name))

/**
 * Tickets map one by one and keep their order.
 */
internal fun Event.toData() = EventEntity(id, name, tickets.map { it.toData() })

internal fun EventEntity.toDomain() = Event(id, name, tickets.map { it.toDomain() })

/**
 * The entity's state is left at its default, null.
 */
internal fun AssignOperation.toData() = AssignOperationEntity(assignId = id, assignUrl = url)

/**
 * The entity's state has no domain field here, so it is not carried over.
 */
internal fun AssignOperationEntity.toDomain() = AssignOperation(id = assignId, url = assignUrl)

/**
 * A null contact, dependant list or operation stays null; status maps by name.
 */
internal fun Assignee.toData() = AssigneeEntity(
    contact = contact?.toData(),
    selectedTicket = selectedTicket.toData(),
    status = AssigneeEntity.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toData() },
    assignOperation = assignOperation?.toData()
)

/**
 * Mirrors the mapping above, field for field.
 */
internal fun AssigneeEntity.toDomain() = Assignee(
    contact = contact?.toDomain(),
    selectedTicket = selectedTicket.toDomain(),
    status = Assignee.Status.valueOf(status.name),
    dependantTickets = dependantTickets?.map { it.toDomain() },
    assignOperation = assignOperation?.toDomain()
)

/**
 * Each nested part goes through the mappers above, and null parts stay null.
 */
internal fun AssignInProgress.toData() = AssignInProgressEntity(
    assignOperation = assignOperation?.toData(),
    ownerTicket = ownerTicket?.toData(),
    ownerDependantTickets = ownerDependantTickets?.map { it.toData() },
    assignees = assignees?.map { it.toData() }
)
