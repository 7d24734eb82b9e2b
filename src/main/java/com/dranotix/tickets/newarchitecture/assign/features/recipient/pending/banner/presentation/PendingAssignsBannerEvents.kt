/*
 * The banner's two intents: fetching the pending assigns, and a click on the banner.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

/**
 * What the pending assigns banner asks its view model to do.
 */
sealed class PendingAssignsBannerEvents {
    object GetPendingAssigns : PendingAssignsBannerEvents()
    object ViewClicked : PendingAssignsBannerEvents()
}
