/*
 * Process-wide holder that passes a ticket id to observers through LiveData; handler can be
 * replaced by another HandleTicket.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object TicketGoogleBinding {

    var handler: HandleTicket = HandleTicketImpl()

    interface HandleTicket{

        fun sendTicketId(ticketId: String)
        fun getTicketId(): LiveData<String>

    }

    class HandleTicketImpl: HandleTicket{

        private val googleWalletTicketId = MutableLiveData<String>()

        override fun sendTicketId(ticketId: String) {
            // postValue can be called off the main thread; ids posted in quick succession may
            // reach observers only as the last one.
            googleWalletTicketId.postValue(ticketId)
        }

        override fun getTicketId(): LiveData<String> {
            return googleWalletTicketId
        }
    }
}
