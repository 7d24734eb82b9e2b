package app.account

private suspend fun SessionViewModel.specialOffersToggleJob(s: ContentState, r: LoadedState) {
    // The new value is stored and subscriptions refreshed before the on-screen state changes.
    val enabled = !s.specialOffersEnabled
    settingsStore.setSpecialOffersEnabled(enabled)
    pushNotificationsManager.refreshSubscriptions()
    stateFlow.value = r.copy(content = s.copy(specialOffersEnabled = enabled))
}
