/*
 * States a ticket's venue can be in: not suppressed (one shared object), or suppressed, carrying
 * the venue app's name and URL behind getters.
 */
package com.dranotix.tickets.event_tickets

/**
 * Whether a ticket's venue sends the fan to the venue's own app instead of showing the ticket.
 */
sealed class TmxSuppressedVenueStatus {

    object TmxNotSuppressedVenueStatus : TmxSuppressedVenueStatus()

    class TmxSuppressedVenue(
        private val appName: String,
        private val appUrl: String
    ) : TmxSuppressedVenueStatus() {
        fun getAppName(): String = appName
        fun getAppUrl(): String = appUrl
    }
}
