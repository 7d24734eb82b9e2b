/*
 * When passed to a settings store edit, it stores the given Boolean under newShowAnnouncementsKey,
 * replacing any earlier value.
 */
package app.account

import androidx.datastore.preferences.core.MutablePreferences

internal class SetFinishedLambda(private val finished: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[SettingsStore.newShowAnnouncementsKey] = finished
    }
}
