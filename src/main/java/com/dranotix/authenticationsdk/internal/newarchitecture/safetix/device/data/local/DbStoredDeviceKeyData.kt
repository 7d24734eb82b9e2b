/*
 * Stored device key state is either an existing DbDeviceKey or EmptyAfterRecoveryAttempt, a
 * singleton that carries no key.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey

internal sealed class DbStoredDeviceKeyData {
    data object EmptyAfterRecoveryAttempt : DbStoredDeviceKeyData()
    data class Exists(val dbDeviceKey: DbDeviceKey) : DbStoredDeviceKeyData()
}
