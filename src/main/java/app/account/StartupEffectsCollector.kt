package app.account

import n5.SettingsSink

class StartupEffectsCollector() {
    /**
     * Registers the three user profile keys with the settings sink, in this order.
     */
    suspend fun collect(settings: SettingsSink) {
        settings.track(userFirstNameKey)
        settings.track(userLastNameKey)
        settings.track(userEmailKey)
    }
}
