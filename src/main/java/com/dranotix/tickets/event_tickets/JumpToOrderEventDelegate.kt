/*
 * Holds a process-wide, replaceable handler that passes jump-to-order-or-event results to
 * observers as LiveData.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object JumpToOrderEventDelegate {
    interface HandlerResponse{
        fun sendResponseMessage(result: JumpToOrderOrEventResult)
        val responseMessage: LiveData<JumpToOrderOrEventResult>
    }

    class HandlerImpl : HandlerResponse {
        private val result = MutableLiveData<JumpToOrderOrEventResult>()
        override fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            // Uses setValue, so it must be called on the main thread; observers see only the
            // latest result.
            this.result.value = result
        }

        /**
         * Exposed as read-only LiveData, so observers cannot post results themselves.
         */
        override val responseMessage: LiveData<JumpToOrderOrEventResult> get() = result
    }

    /**
     * Assigning a new handler means observers of the old handler's LiveData get no further
     * updates.
     */
    var handler: HandlerResponse = HandlerImpl()
}
