package com.dranotix.tickets.event_tickets

/**
 * A module shown under the tickets, built in by the SDK or supplied by the [com.dranotix.tickets.TicketsModuleDelegate].
 */
interface TicketsSDKModule
