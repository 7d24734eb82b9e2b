/*
 * Keeps account settings in a Preferences DataStore file named settings: notification and review
 * flags, a profile name and email, and a generated user UUID. Each read takes the first snapshot
 * of the data flow, so it returns the current value once and does not follow later changes. Each
 * setter writes one key in its own edit transaction. The keys sit in the companion object so that
 * code outside this class can edit the same entries through settingsDataStore.
 */
package app.account

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.event.model.User
import kotlinx.coroutines.flow.first
import java.util.UUID

class SettingsStore(internal val context: Context) {

    /**
     * The delegate creates the DataStore lazily on first access and ties it to the file name
     * settings, whichever Context it is read from.
     */
    private val Context.settingsPreferences by preferencesDataStore(name = "settings")

    /** The settings DataStore of [context], for edit blocks written outside this class. */
    internal fun settingsDataStore(context: Context) = context.settingsPreferences

    suspend fun loadUserProfile(): User? {
        val settings = context.settingsPreferences.data.first()
        val firstName = settings[userFirstNameKey]
        val lastName = settings[userLastNameKey]
        val email = settings[userEmailKey]
        // One non-empty field is enough: with only an email stored, the result is a User with
        // empty first and last names and that email.
        if (!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty() || !email.isNullOrEmpty()) {
            return User(
                firstName ?: "",
                lastName ?: "",
                email ?: ""
            )
        }
        // Reached when all three fields are absent or empty, so a profile saved as blank strings
        // reads as no user.
        return null
    }

    suspend fun readHasAskedForReview(): Boolean {
        val settings = context.settingsPreferences.data.first()
        return settings[hasAskedForReviewKey] ?: false
    }

    suspend fun hasAskedForReview(value: Boolean) {
        context.settingsPreferences.edit { it[hasAskedForReviewKey] = value }
    }

    suspend fun readShowAnnouncementsEnabled(): Boolean {
        val settings = context.settingsPreferences.data.first()
        return settings[newShowAnnouncementsKey] ?: false
    }

    suspend fun readNewsNotificationsEnabled(): Boolean {
        val settings = context.settingsPreferences.data.first()
        return settings[newsNotificationsKey] ?: false
    }

    /**
     * Unlike the other flags, this one has no false default, so callers can tell a value that was
     * never saved (null) from one that was switched off.
     */
    suspend fun readPushNotificationsEnabled(): Boolean? {
        val settings = context.settingsPreferences.data.first()
        return settings[pushNotificationsKey]
    }

    suspend fun setPushNotificationsEnabled(value: Boolean) {
        context.settingsPreferences.edit { it[pushNotificationsKey] = value }
    }

    suspend fun setNewsNotificationsEnabled(value: Boolean) {
        context.settingsPreferences.edit { it[newsNotificationsKey] = value }
    }

    suspend fun setSpecialOffersEnabled(value: Boolean) {
        context.settingsPreferences.edit { it[specialOffersKey] = value }
    }

    suspend fun setTicketReleaseDatesEnabled(value: Boolean) {
        context.settingsPreferences.edit { it[ticketReleaseDatesKey] = value }
    }

    suspend fun readSpecialOffersEnabled(): Boolean {
        val settings = context.settingsPreferences.data.first()
        return settings[specialOffersKey] ?: false
    }

    suspend fun readTicketReleaseDatesEnabled(): Boolean {
        val settings = context.settingsPreferences.data.first()
        return settings[ticketReleaseDatesKey] ?: false
    }

    /**
     * The first call finds no stored identifier, so it generates a random UUID and saves it. Later
     * calls return that same stored string.
     */
    suspend fun getOrCreateUserUuid(): String {
        val existing = context.settingsPreferences.data.first()[userUuidKey]
        if (existing != null) return existing
        val newUuid = UUID.randomUUID().toString()
        context.settingsPreferences.edit { it[userUuidKey] = newUuid }
        return newUuid
    }

    /**
     * These strings are the key names stored on disk, so renaming one leaves values saved under
     * the old name unread.
     */
    internal companion object {
        val pushNotificationsKey = booleanPreferencesKey("pushNotificationsEnabled")
        val newsNotificationsKey = booleanPreferencesKey("newsNotificationsEnabled")
        val specialOffersKey = booleanPreferencesKey("specialOffersEnabled")
        val newShowAnnouncementsKey = booleanPreferencesKey("newShowAnnouncementsEnabled")
        val ticketReleaseDatesKey = booleanPreferencesKey("ticketReleaseDatesEnabled")
        val userFirstNameKey = stringPreferencesKey("userFirstName")
        val userLastNameKey = stringPreferencesKey("userLastName")
        val userEmailKey = stringPreferencesKey("userEmail")
        val userUuidKey = stringPreferencesKey("userUUID")
        val hasAskedForReviewKey = booleanPreferencesKey("hasAskedForReview")
    }
}
