/*
 * Carries the display state for one ticket preview: optional status, title, subtitle and order
 * code, plus three nullable button callbacks that have no defaults.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

internal data class ZalraBexUI(
    val status: STATUS? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val orderCode: String? = null,
    val viewTicketButtonCallback: (() -> Unit)?,
    val ticketDetailsButtonCallback: (() -> Unit)?,
    val manageTicketButtonCallback: (() -> Unit)?,
) {
    internal enum class STATUS {
        AVAILABLE, NOT_AVAILABLE, PENDING, ACCEPTED, SCANNED
    }
}
