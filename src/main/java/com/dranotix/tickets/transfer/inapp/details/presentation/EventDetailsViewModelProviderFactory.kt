/*
 * Gives ViewModelProvider a way to build EventDetailsViewModel from the two use cases it holds,
 * because the view model has constructor arguments.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket

internal class EventDetailsViewModelProviderFactory(
    private val acceptTicketUseCase: AcceptTicket,
    private val subscribeAcceptTicket: SubscribeAcceptTicket,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The modelClass is not checked, so any requested class gets this view model, and a
        // mismatch shows up only where the caller uses the result as T.
        return EventDetailsViewModel(acceptTicketUseCase, subscribeAcceptTicket) as T
    }
}
