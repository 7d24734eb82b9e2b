package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity

/**
 * Extension function to convert AssignDetailsResponse to AssignDetailsEntity.
 *
 * @param getEventDetailsDescription Function to generate description string from response
 * @return AssignDetailsEntity with all relevant data mapped
 */
fun AssignDetailsResponse.toData(
    getEventDetailsDescription: (AssignDetailsResponse) -> String
): AssignDetailsEntity = AssignDetailsEntity(
    eventId = this.eventId,
    eventName = this.name,
    eventDetails = getEventDetailsDescription(this),
    imageUrl = this.eventImage?.url,
    tickets = this.tickets.map { ticket ->
        AssignDetailsEntity.TicketEntity(
            title = "Sec ${ticket.sectionLabel}, Row ${ticket.rowLabel}, Seat ${ticket.seatLabel}",
            dependent = ticket.dependent
        )
    }
)
