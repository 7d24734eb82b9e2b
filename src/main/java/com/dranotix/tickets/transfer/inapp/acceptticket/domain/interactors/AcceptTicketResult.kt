/*
 * Results that AcceptTicket emits; Error carries the failure text and the invite it concerns.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

internal sealed class AcceptTicketResult {
    object Loading : AcceptTicketResult()
    object Success : AcceptTicketResult()
    data class Error(val errorMsg: String, val inviteId: String) : AcceptTicketResult()
}
