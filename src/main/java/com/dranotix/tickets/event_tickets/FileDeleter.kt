/*
 * Contract for deleting a stored file by name from a coroutine; the name may be null.
 */
package com.dranotix.tickets.event_tickets

interface FileDeleter {
    suspend fun deleteFile(fileName: String?)
}
