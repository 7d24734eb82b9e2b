/*
 * Runs the accept-ticket use case and turns each result it emits into an EventDetailsScreenState
 * on a LiveData that the screen observes. All writes go through the private mutable field, while
 * observers see it only as read-only LiveData.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

internal class EventDetailsViewModel(
    private val acceptTicketUseCase: AcceptTicket,
    private val subscribeAcceptTicket: SubscribeAcceptTicket,
) : ViewModel() {

    private val _eventDetails = MutableLiveData<EventDetailsScreenState>()

    val eventDetails: LiveData<EventDetailsScreenState> = _eventDetails

    /**
     * Each call returns a new Job. NonCancellable in the context means clearing the ViewModel,
     * which cancels viewModelScope, does not stop an acceptance that is already running.
     */
    fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource) =
        viewModelScope.launch(NonCancellable + Dispatchers.IO) {
            // The flow is collected until it completes, so a run of emissions such as Loading then
            // Success becomes one state each. postValue can merge values posted close together, so
            // observers may see only the last.
            acceptTicketUseCase.invoke(inviteId, eventId, orderId, source).collect {
                when (it) {
                    AcceptTicketResult.Success -> {
                        // Setting LiveData value from a non-main thread throws; this runs on
                        // Dispatchers.IO, so postValue is used here.
                        _eventDetails.postValue(EventDetailsScreenState.Accepted)
                    }
                    AcceptTicketResult.Loading -> {
                        _eventDetails.postValue(EventDetailsScreenState.Loading)
                    }
                    is AcceptTicketResult.Error -> {
                        // The inviteId passed into acceptTicket is copied into the error state,
                        // since the result carries only the message.
                        _eventDetails.postValue(EventDetailsScreenState.Error(it.errorMsg, inviteId))
                    }
                }
            }
        }
}
