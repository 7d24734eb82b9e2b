@file:JvmName("PrePurchaseDataStoreKt")

package com.dranotix.prepurchase.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Preferences data store used to read simple pre-purchase flags and settings.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "pre_purchase_preferences"
)
