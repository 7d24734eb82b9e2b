/*
 * A single-method interface, so callers can log out without knowing how.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

/**
 * Signs the fan out of every backend the tickets SDK holds a session for.
 */
interface LogoutInteractor {
    fun logout()
}
