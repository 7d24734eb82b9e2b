/*
 * Flips the stored news-notification flag, refreshes push subscriptions, then publishes the state
 * with only that flag changed.
 */
package app.account

internal suspend fun SessionViewModel.pushNotificationToggleJob(s: ContentState, r: LoadedState) {
    val enabled = !s.newsNotificationsEnabled
    repository.setNewsNotificationsEnabled(enabled)
    pushMessaging.refreshSubscriptions()
    stateFlow.value = r.copy(content = s.copy(newsNotificationsEnabled = enabled))
}
