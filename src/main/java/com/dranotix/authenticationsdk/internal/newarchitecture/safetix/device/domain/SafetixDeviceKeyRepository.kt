package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StoredDeviceKeyData

import wq.BaseResult

interface SafetixDeviceKeyRepository {
    suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData>
    suspend fun storeDeviceKeyData(data: StoredDeviceKeyData)
    /**
     * Yields null inside a success when no valid key can be recovered, which differs from a
     * failure result.
     */
    suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<AttestedDeviceKey?>
}
