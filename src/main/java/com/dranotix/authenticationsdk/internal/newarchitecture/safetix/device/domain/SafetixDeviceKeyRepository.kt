/*
 * Exposes the stored device key state in domain form, plus a recovery call that uses the binding
 * credentials and yields a DeviceKey, null or a DeviceBindingError.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StoredDeviceKeyData

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixDeviceKeyRepository {
    suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData?, DeviceBindingError>
    suspend fun storeDeviceKeyData(data: StoredDeviceKeyData)
    /**
     * A success may still carry null, so callers must handle the case of no recovered key
     * separately from a failure.
     */
    suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<DeviceKey?, DeviceBindingError>
}
