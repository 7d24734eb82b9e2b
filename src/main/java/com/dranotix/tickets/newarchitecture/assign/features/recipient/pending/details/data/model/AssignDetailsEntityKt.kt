/*
 * Maps the network entity to the domain model, copying each field as it is.
 */
@file:JvmName("AssignDetailsEntityKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

/**
 * The assign id comes from the argument, not the entity. Tickets map one to one in order, so an
 * empty list stays empty.
 */
fun AssignDetailsEntity.toDomain(assignId: String): AssignDetails = AssignDetails(
    assignId = assignId,
    eventId = eventId,
    eventTitle = eventTitle,
    eventDescription =  eventDescription,
    eventImage = eventImage,
    tickets = tickets.map { AssignDetails.Ticket(
        title = it.title,
        isDependant = it.isDependant
    ) }
)
