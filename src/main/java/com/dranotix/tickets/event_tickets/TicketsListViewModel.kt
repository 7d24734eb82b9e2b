/*
 * One instance is shared through its Factory, so the screen that selects and the views that
 * collect use the same flow.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hands the event chosen on the tickets screen to the views that list its tickets; the last
 * event is kept for a view that starts collecting later.
 */
class TicketsListViewModel : ViewModel() {

    /**
     * With one replayed value and DROP_OLDEST the buffer never blocks: a new event replaces the
     * kept one, so tryEmit below always succeeds.
     */
    private val selectedEventInfo = MutableSharedFlow<TmxEventListModel.EventInfo>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventInfo: SharedFlow<TmxEventListModel.EventInfo> = selectedEventInfo

    fun selectEventInfo(eventInfo: TmxEventListModel.EventInfo) {
        selectedEventInfo.tryEmit(eventInfo)
    }

    class Factory(
        private val mModelProvider: TicketsListViewModel
    ) : ViewModelFactory {

        /**
         * Returns the given instance for any requested class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = mModelProvider as T
    }
}
