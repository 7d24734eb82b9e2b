/*
 * Keeps liked event strings in a preferences DataStore under one string-set key; loading reads a
 * single snapshot, and saving replaces the whole stored set.
 */
package app.events

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class LikedEventsStore(private val context: Context) {
    suspend fun loadLikedEvents(): List<String> {
        // Takes only the current snapshot rather than watching for changes; an absent key gives an
        // empty list.
        val likedEvents = context.eventPreferences.data
            .first()[likedEventsKey]
            .orEmpty()
            .toList()
        return likedEvents
    }

    suspend fun saveLikedEvents(events: List<String>) {
        context.eventPreferences.edit { preferences ->
            preferences[likedEventsKey] = events.toSet()
        }
    }

    private val Context.eventPreferences: DataStore<Preferences> by preferencesDataStore(name = "events")

    companion object {
        private val likedEventsKey = stringSetPreferencesKey("likedEvents")
    }
}
