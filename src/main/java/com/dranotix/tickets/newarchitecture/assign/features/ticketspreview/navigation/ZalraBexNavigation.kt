/*
 * Callback interface a ticket preview calls to leave for another screen; the implementer decides
 * how each route opens.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation

/**
 * Where a ticket preview's buttons lead: the assign flow (manage), the ticket's barcode (view) and
 * the ticket's details.
 */
interface ZalraBexNavigation {
    fun openAssignFlow()

    fun openBarcodeScreen()

    fun openTicketDetailsScreen()
}
