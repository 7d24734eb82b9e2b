/*
 * Defines the closed set of events dispatched to MoreTicketActionsFlow. The objects carry no data.
 * The data classes carry ticket ids, a deeplink, ticket lists or SMS data.
 */
package com.dranotix.tickets.moreticketactions

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

sealed class MoreTicketActionsEvent {
    object OnMoreTicketActionsClicked : MoreTicketActionsEvent()
    data class OnSMSTransferSelected(val eventIds: List<String>) : MoreTicketActionsEvent()
    object OnMoreTicketActionsPageStarted : MoreTicketActionsEvent()
    object OnTransferSellArchticsClicked : MoreTicketActionsEvent()
    object OnCancelTransferSelected : MoreTicketActionsEvent()
    /**
     * Dispatched by the transfer dialog after it reacts to a MoveNext state.
     */
    object OnNextClicked : MoreTicketActionsEvent()
    data class OnCloseWithDeeplinkSelected(val deeplink: String) : MoreTicketActionsEvent()
    /**
     * Dispatched by the seat selection view after it applies a SelectSeats state.
     */
    object OnSeatsSelected : MoreTicketActionsEvent()
    data class OnSeatSelectionViewOpened(val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) : MoreTicketActionsEvent()
    data class OnSentSMSSelected(val smsData: MoreTicketActionsJSInterface.SmsData) : MoreTicketActionsEvent()
    object OnDeepLinkShown : MoreTicketActionsEvent()
    object NoneAction : MoreTicketActionsEvent()
}
