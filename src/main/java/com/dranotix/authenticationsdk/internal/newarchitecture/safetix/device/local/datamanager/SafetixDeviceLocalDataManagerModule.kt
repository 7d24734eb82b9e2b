/*
 * Returns the device-key preferences DataStore attached to the given Context through the
 * file-level delegate property.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

internal class SafetixDeviceLocalDataManagerModule {
    fun deviceKeyDataStore(context: Context): DataStore<Preferences> = context.deviceKeyDataStore
}
