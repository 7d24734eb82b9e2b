/*
 * Persists one device-key entry in a preferences DataStore and reads it back as
 * DbStoredDeviceKeyData. The entry holds either Moshi JSON of a DbDeviceKey or a fixed marker
 * string. Reads map the marker to EmptyAfterRecoveryAttempt, JSON to Exists, and a missing entry
 * to null. Writes replace the single entry through DataStore.edit.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.IOException

internal class SafetixDeviceKeyDataStore(
    private val prefsDataStore: DataStore<Preferences>,
    private val moshi: Moshi,
) : SafetixDeviceKeyLocalDataSource {
    /**
     * The adapter is built on first use and then reused for every read and write.
     */
    private val jsonAdapter: JsonAdapter<DbDeviceKey> by lazy {
        moshi.adapter(DbDeviceKey::class.java)
    }

    /**
     * Only the current snapshot is read, via first(). A missing key, or JSON that parses to null,
     * gives a success holding null.
     */
    override suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError> =
        prefsDataStore.data
            .map { preferences ->
                val data =
                    try {
                        when (val value = preferences[DEVICE_KEY_PREFS_PATH]) {
                            // The marker is checked before parsing because it is not JSON and the
                            // adapter could not read it.
                            EMPTY_AFTER_ATTEMPTED_RECOVERY -> {
                                DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                            }

                            else -> {
                                value?.let {
                                    jsonAdapter.fromJson(it)?.let { key ->
                                        DbStoredDeviceKeyData.Exists(
                                            dbDeviceKey = key,
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // An IOException raised while parsing is returned as a generic error
                        // instead of being thrown to the caller.
                        return@map e.toGenericError()
                    }
                data.toSuccessResult()
            }.first()

    override suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData) {
        prefsDataStore.edit { preferences ->
            preferences[DEVICE_KEY_PREFS_PATH] =
                when (data) {
                    // Storing the marker overwrites any saved JSON, so later reads report
                    // EmptyAfterRecoveryAttempt instead of a key.
                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> EMPTY_AFTER_ATTEMPTED_RECOVERY
                    is DbStoredDeviceKeyData.Exists -> jsonAdapter.toJson(data.dbDeviceKey)
                }
        }
    }

    companion object {
        @Deprecated(
            message = "This value is stored in the DataStore to keep track of situations when we attempted recovery and holds no actual data.",
        )
        /**
         * This value must never equal JSON the adapter can produce, since reads test for it before
         * parsing.
         */
        const val EMPTY_AFTER_ATTEMPTED_RECOVERY = "empty_after_attempted_recovery"

        val DEVICE_KEY_PREFS_PATH =
            stringPreferencesKey(
                name = "device_key",
            )
    }
}
