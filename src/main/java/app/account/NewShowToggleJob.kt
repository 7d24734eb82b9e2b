/*
 * Toggles new-show announcements in three steps: store the flipped value, refresh the push
 * subscriptions, then publish the new state.
 */
package app.account

import androidx.datastore.preferences.core.edit

/**
 * Flips the new-show announcements setting shown on screen, saves it, refreshes subscriptions,
 * then publishes the new state.
 */
internal suspend fun SessionViewModel.newShowToggleJob(s: ContentState, r: LoadedState) {
    val enabled = !s.newShowAnnouncementsEnabled
    // The preferences edit is built with the new value. Because the state is published last, a
    // failure in the save or the refresh leaves the old value on screen.
    repository.settingsDataStore(repository.context).edit(SetFinishedLambda(enabled))
    pushMessaging.refreshSubscriptions()
    stateFlow.value = r.copy(content = s.copy(newShowAnnouncementsEnabled = enabled))
}
