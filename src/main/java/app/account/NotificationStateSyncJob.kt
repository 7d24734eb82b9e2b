package app.account

/**
 * Flips the master switch based on the state shown on screen. Every notification category then
 * takes the new value.
 */
internal suspend fun SessionViewModel.notificationStateSyncJob(s: ContentState, r: LoadedState) {
    val enabled = !s.pushNotificationsEnabled
    // Branches on the old value: if notifications are on now, they are turned off, otherwise on.
    if (s.pushNotificationsEnabled) {
        pushMessaging.disableNotifications()
    } else {
        pushMessaging.enableNotifications()
    }
    pushMessaging.refreshSubscriptions()
    // The master switch turns every notification category on or off together.
    stateFlow.value = r.copy(content = ContentState(enabled, enabled, enabled, enabled, enabled))
}
