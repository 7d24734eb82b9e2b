/*
 * Fetches an event's tickets for observers and removes two temporary ticket store files.
 * fetchTickets writes into a private MutableLiveData that getTickets exposes read-only, and
 * Factory hands back one prebuilt instance.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketsContainerViewModel(
    private val ticketsFetcher: TicketsFetcher,
    private val ticketsTempFilesDeleter: FileDeleter
) : ViewModel() {

    private val tickets = MutableLiveData<Either<String, TicketsFetcher.Response>>()
    fun getTickets(): LiveData<Either<String, TicketsFetcher.Response>> = tickets

    fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ) {
        viewModelScope.launch {
            val result = ticketsFetcher.fetchTickets(eventInfo, isNfcSupported)
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            tickets.value = result
        }
    }

    /**
     * withContext returns only after both child deletions finish; the Job it returns is the second
     * launch.
     */
    suspend fun deleteTempFiles(): Job = withContext(Dispatchers.IO) {
        launch { ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_store_for_resell_flow.ser") }
        launch { ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_store_for_send_flow.ser") }
    }

    class Factory(
        private val viewModel: TicketsContainerViewModel
    ) : ViewModelFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
