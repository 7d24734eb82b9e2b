/*
 * A process-wide holder for one error channel. Producers call sendErrorResponse, and observers
 * watch errorResponse.
 */
package com.dranotix.tickets.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object HandlerErrorResponse {

    /**
     * Mutable, so the implementation can be swapped; callers use whichever instance is set when
     * they access it.
     */
    var handlerError: ErrorResponseInterface = HandlerErrorResponseImpResponse()

    interface ErrorResponseInterface {
        val errorResponse: LiveData<ErrorResponse>

        fun sendErrorResponse(error: ErrorResponse)
    }

    class HandlerErrorResponseImpResponse : ErrorResponseInterface {

        private val mutableErrorResponse = MutableLiveData<ErrorResponse>()

        override val errorResponse: LiveData<ErrorResponse>
            get() = mutableErrorResponse

        override fun sendErrorResponse(errorResponse: ErrorResponse) {
            // LiveData.setValue must be called on the main thread, and observers only see the
            // latest value.
            mutableErrorResponse.value = errorResponse
        }
    }
}
