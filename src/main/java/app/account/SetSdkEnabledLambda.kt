/*
 * When passed to a settings store edit, it stores the given Boolean under hasAskedForReviewKey,
 * replacing any earlier value.
 */
package app.account

import androidx.datastore.preferences.core.MutablePreferences

internal class SetSdkEnabledLambda(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[SettingsStore.hasAskedForReviewKey] = value
    }
}
