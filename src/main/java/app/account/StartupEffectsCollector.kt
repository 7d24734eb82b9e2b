package app.account

import androidx.datastore.preferences.core.MutablePreferences

class StartupEffectsCollector() : suspend (MutablePreferences) -> Unit {
    /**
     * Removes the three user profile keys from the settings, in this order.
     */
    override suspend fun invoke(settings: MutablePreferences) {
        settings.remove(SettingsStore.userFirstNameKey)
        settings.remove(SettingsStore.userLastNameKey)
        settings.remove(SettingsStore.userEmailKey)
    }
}
