/*
 * When passed to a settings store edit, it writes the user's given name, family name and email
 * under three keys within that single edit.
 */
package app.account

import androidx.datastore.preferences.core.MutablePreferences
import app.event.model.User

class SetUserInfoLambda(private val userInfo: User) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(pref: MutablePreferences) {
        pref[SettingsStore.userFirstNameKey] = userInfo.givenName
        pref[SettingsStore.userLastNameKey] = userInfo.familyName
        pref[SettingsStore.userEmailKey] = userInfo.email
    }
}
