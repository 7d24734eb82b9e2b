/*
 * Flips the stored special-offers flag, refreshes push subscriptions, then publishes the state
 * with only that flag changed.
 */
package app.account

internal suspend fun SessionViewModel.specialOffersToggleJob(s: ContentState, r: LoadedState) {
    val enabled = !s.specialOffersEnabled
    repository.setSpecialOffersEnabled(enabled)
    pushMessaging.refreshSubscriptions()
    stateFlow.value = r.copy(content = s.copy(specialOffersEnabled = enabled))
}
