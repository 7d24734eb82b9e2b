/*
 * A single callback with no arguments, called on session expiry; the host reads anything else it
 * needs.
 */
package com.dranotix.tickets.ticketssdk

/**
 * Implemented by a host activity that wants to hear when the fan's session has expired and the
 * SDK has signed them out.
 */
interface SessionExpiredHandler {
    fun onSessionExpired()
}
