/*
 * Turns the repository's stream of AcceptTicketHelper states into SubscribeAcceptTicketResult
 * values, one per helper update. Each loading type maps to a result that carries the invite id,
 * except FAILED, which drops the id and carries a fixed message.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import kotlinx.coroutines.flow.map

internal class SubscribeAcceptTicket(
    private val repository: AcceptTicketRepository
) {
    /**
     * The when covers every loading type as an expression, so a new type must be mapped here
     * before this compiles.
     */
    suspend operator fun invoke() = repository.subscribe().map {
        when (it.loadingType) {
            AcceptTicketHelperModel.LoadingType.LOADING -> {
                SubscribeAcceptTicketResult.Loading(it.inviteId)
            }
            AcceptTicketHelperModel.LoadingType.DONE -> {
                SubscribeAcceptTicketResult.Success(it.inviteId)
            }
            AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE -> {
                SubscribeAcceptTicketResult.LoadingComplete(it.inviteId)
            }
            AcceptTicketHelperModel.LoadingType.FAILED -> {
                SubscribeAcceptTicketResult.Failed("Transfer Failed")
            }
        }
    }
}
