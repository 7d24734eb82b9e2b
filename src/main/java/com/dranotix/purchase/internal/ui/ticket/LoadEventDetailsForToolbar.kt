/*
 * Fetches an event by ID and fills the toolbar title, subtitle and event. A null data result
 * leaves the toolbar unchanged.
 */
package com.dranotix.purchase.internal.ui.ticket

private suspend fun PurchaseViewModel.loadEventDetailsForToolbar(eventID: String) {
    val eventDetails = fetchEventDetails(eventID).data
    if (eventDetails != null) {
        setTitleAndSubtitle(eventDetails)
        setEventForToolbar(eventDetails)
    }
}
