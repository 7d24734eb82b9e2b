/*
 * When passed to a settings store edit, it stores the given Boolean under ticketReleaseDatesKey,
 * replacing any earlier value.
 */
package app.account

import androidx.datastore.preferences.core.MutablePreferences

internal class SetRegisteredLambda(private val finished: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[SettingsStore.ticketReleaseDatesKey] = finished
    }
}
