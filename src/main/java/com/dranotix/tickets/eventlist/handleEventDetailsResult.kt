/*
 * Maps each event-details result to an InvitesState and publishes it. Loading sets the
 * InviteDetails loading type, Success builds the UI model, and Error wraps the message as an
 * InviteDetails error.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.details.domain.interactors.EventDetailsResult
import com.dranotix.tickets.transfer.inapp.details.ui.mapper.mapToUI
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents

internal suspend fun EventsViewModel.handleEventDetailsResult(
    result: EventDetailsResult,
    events: InvitesEvents
) {
    when (result) {
        EventDetailsResult.Loading -> {
            invitesBusManager.setState(
                InvitesState(loadingType = InvitesState.LoadingType.InviteDetails)
            )
        }
        is EventDetailsResult.Success -> {
            // The sender fields, note, ids and source come from the ViewInviteDetails event rather
            // than the result. So only Success needs this cast, and another event type makes it
            // throw.
            val eventParams = (events as InvitesEvents.ViewInviteDetails)
            val eventUI = result.data.mapToUI(
                senderName = eventParams.senderName,
                senderLastName = eventParams.senderLastName,
                senderEmail = eventParams.senderEmail,
                note = eventParams.note,
                eventId = eventParams.eventId,
                inviteId = eventParams.inviteId,
                orderId = eventParams.orderId,
                source = eventParams.source
            )
            invitesBusManager.setState(InvitesState(inviteDetails = eventUI))
        }
        is EventDetailsResult.Error -> {
            val errorType = InvitesState.ErrorInviteType.InviteDetails(result.errorMsg)
            invitesBusManager.setState(InvitesState(errorType = errorType))
        }
    }
}
