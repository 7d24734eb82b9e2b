/*
 * Immutable banner state: the summed ticket count, an optional error message, and a navigation
 * target that the view model sets and then resets to Idle.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

data class PendingAssignsBannerState(
    val itemsCount: Int = 0,
    val errorMsg: String? = null,
    val navigation: Navigation = Navigation.Idle,
) {
    sealed class Navigation {
        object Idle : Navigation()
        data class ToPendingAssignDetails(
            val eventId: String,
            val assignId: String,
            val source: String
        ) : Navigation()

        object ToPendingAssignsList : Navigation()
    }
}
