/*
 * Persists DbStoredDeviceKeyData: a read may fail, or succeed with null as a state apart from
 * EmptyAfterRecoveryAttempt, while a write returns no result.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixDeviceKeyLocalDataSource {
    suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError>
    suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData)
}
