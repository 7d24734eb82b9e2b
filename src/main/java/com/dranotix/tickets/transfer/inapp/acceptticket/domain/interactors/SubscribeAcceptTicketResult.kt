/*
 * Result states for an accept-ticket subscription: the three progress states carry the invite id,
 * and a failure carries an error message.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

sealed class SubscribeAcceptTicketResult {
    data class Loading(val inviteId: String) : SubscribeAcceptTicketResult()
    data class LoadingComplete(val inviteId: String) : SubscribeAcceptTicketResult()
    data class Success(val inviteId: String) : SubscribeAcceptTicketResult()
    data class Failed(val errorMsg: String) : SubscribeAcceptTicketResult()
}
