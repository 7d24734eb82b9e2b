/*
 * Forwards the name to the tickets storage it was built with; a null name deletes nothing and
 * returns at once.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage

/**
 * Deletes the tickets files the send and resell flows leave behind.
 */
class TicketsTempFileDeleter(
    private val dataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>
) : FileDeleter {

    override suspend fun deleteFile(fileName: String?) {
        fileName?.let { dataStorage.deleteFile(it) }
    }
}
