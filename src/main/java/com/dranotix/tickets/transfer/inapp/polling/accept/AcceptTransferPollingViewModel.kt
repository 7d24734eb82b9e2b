/*
 * Makes one delayed status request for accepting a transfer invite and hands the result to
 * observers. startPolling launches a coroutine in viewModelScope that waits pollingRate
 * milliseconds and asks the repository for the Accept status under pollingKey. The result is
 * published through response, carrying the caller's rate and invite id. If the request throws, the
 * invite is marked failed through AcceptTicketHelper instead. Factory supplies the repository.
 */
package com.dranotix.tickets.transfer.inapp.polling.accept

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AcceptTransferPollingViewModel(
    private val transferPollingRepository: TransferPollingRepository
) : ViewModel() {
    private val _response = MutableLiveData<TransferPollingResponse.Accept>()
    val response: LiveData<TransferPollingResponse.Accept>
        get() = _response

    fun startPolling(
        pollingKey: String,
        pollingRate: Long,
        inviteId: String,
        source: EventSource
    ) {
        viewModelScope.launch {
            // Because the wait comes before the request, a rate of 3000 means the answer arrives
            // no sooner than three seconds after the call.
            delay(pollingRate)
            try {
                val response =
                    transferPollingRepository.getPollingStatus(
                        source = source,
                        TransferPollingType.Accept(pollingKey)
                    )

                if (response is TransferPollingResponse.Accept){
                    // copy replaces the response's pollingRate and inviteId fields with the values
                    // that were passed to startPolling.
                    _response.value = response.copy(pollingRate = pollingRate, inviteId = inviteId)
                }
            } catch (t: Throwable) {
                // Nothing is published on failure, so response keeps its previous value.
                AcceptTicketHelper.setInviteFailed(inviteId = inviteId)
            }
        }
    }

    class Factory(
        private val transferPollingRepository: TransferPollingRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AcceptTransferPollingViewModel(transferPollingRepository) as T
        }
    }
}
