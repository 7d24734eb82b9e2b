/*
 * Keeps pre-purchase UI state in a Preferences DataStore: the market being browsed and one-way
 * flags for features the user has interacted with. Reads are flows that fall back to defaults when
 * a key is absent or the file cannot be read, and emit only when the mapped value changes. Suspend
 * edits write values that those flows then pick up.
 */
package com.dranotix.prepurchase.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.io.IOException

internal class PrePurchaseDataStore(context: Context) {
    private val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * Emits the saved market name, or the SDK's market name if none has been saved yet.
     */
    val currentBrowsingMarket: Flow<String> = dataStore.data
        .catch { exception ->
            if (exception is IOException) { // Can throw an exception if reading the file fails.
                // Emitting empty preferences sends the read through the default instead of ending
                // the flow; non-IO errors still propagate.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[BROWSING_MARKET_KEY_STRING] ?: DEFAULT_STRING
        }.distinctUntilChanged()

    /**
     * Emits false until setNewFeatureInteracted stores true for the same key; nothing here clears
     * it again.
     */
    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>): Flow<Boolean> =
        dataStore.data
            .catch { exception ->
                if (exception is IOException) { // Can throw an exception if reading the file fails.
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }.map { preferences ->
                preferences[feature] ?: DEFAULT_BOOLEAN
            }.distinctUntilChanged()

    suspend fun setBrowsingMarket(value: TMMarketDomain) {
        dataStore.edit { preferences ->
            preferences[BROWSING_MARKET_KEY_STRING] = value.name
        }
    }

    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        dataStore.edit { preferences ->
            preferences[feature] = true
        }
    }

    companion object {
        private const val DEFAULT_BOOLEAN = false
        /**
         * Read once when the companion initializes, so later changes to
         * PrePurchaseSDK.currentMarketDomain do not change this default.
         */
        private val DEFAULT_STRING = PrePurchaseSDK.currentMarketDomain.name

        val COUNTRY_DIALOG_KEY_BOOLEAN = booleanPreferencesKey("COUNTRY_DIALOG_DISMISSED_KEY")
        val COUNTRY_POINTER_KEY_BOOLEAN = booleanPreferencesKey("COUNTRY_POINTER_DISMISSED_KEY")
        private val BROWSING_MARKET_KEY_STRING = stringPreferencesKey("BROWSING_MARKET_SELECTION")
    }
}
