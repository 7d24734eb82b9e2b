/*
 * Makes one delayed status request for creating a transfer and publishes the outcome. startPolling
 * launches a coroutine in viewModelScope that waits pollingRate milliseconds and then asks the
 * repository for the Create status under pollingKey. A Create response is posted unchanged. Any
 * thrown error becomes a Create result with status FAILED, so observers get an outcome even when
 * the request throws.
 */
package com.dranotix.tickets.transfer.inapp.polling.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CreateTransferPollingViewModel(
    private val transferPollingRepository: TransferPollingRepository
) : ViewModel() {
    private val _response = MutableLiveData<TransferPollingResponse.Create>()
    val response: LiveData<TransferPollingResponse.Create>
        get() = _response

    fun startPolling(
        pollingKey: String,
        pollingRate: Long,
        source: EventSource
    ) {
        viewModelScope.launch {
            // A rate of 2000 puts the request two seconds after the call. There is no loop, so
            // each call makes at most one request.
            delay(pollingRate)
            try {
                val response =
                    transferPollingRepository.getPollingStatus(
                        source = source,
                        TransferPollingType.Create(pollingKey)
                    )

                // A response of another subtype leaves response unchanged.
                if (response is TransferPollingResponse.Create){
                    _response.value = response
                }
            } catch (t: Throwable) {
                // A failed poll is published as a FAILED create result.
                _response.value = TransferPollingResponse.Create(PollingTransferStatus.FAILED)
            }
        }
    }

    class Factory(
        private val transferPollingRepository: TransferPollingRepository
    ) : ViewModelProvider.Factory {
        /**
         * Returns this model for any modelClass. Because the cast is unchecked, callers must ask
         * for CreateTransferPollingViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CreateTransferPollingViewModel(transferPollingRepository) as T
        }
    }
}
