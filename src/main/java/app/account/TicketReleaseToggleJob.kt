/*
 * Flips the stored ticket-release-dates flag, refreshes push subscriptions, then publishes the
 * state with only that flag changed.
 */
package app.account

internal suspend fun SessionViewModel.ticketReleaseToggleJob(s: ContentState, r: LoadedState) {
    val enabled = !s.ticketReleaseDatesEnabled
    repository.setTicketReleaseDatesEnabled(enabled)
    pushMessaging.refreshSubscriptions()
    stateFlow.value = r.copy(content = s.copy(ticketReleaseDatesEnabled = enabled))
}
