/*
 * When passed to a settings store edit, it sets pushNotificationsKey to true or false as given.
 * Removing the key leaves later reads with no value at all, unlike false.
 */
package app.account

import androidx.datastore.preferences.core.MutablePreferences

internal class SetOptionalFlagLambda(private val finished: Boolean?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(settings: MutablePreferences) {
        // A null value clears the stored flag
        if (finished != null) {
            settings[SettingsStore.pushNotificationsKey] = finished
        } else {
            settings.remove(SettingsStore.pushNotificationsKey)
        }
    }
}
