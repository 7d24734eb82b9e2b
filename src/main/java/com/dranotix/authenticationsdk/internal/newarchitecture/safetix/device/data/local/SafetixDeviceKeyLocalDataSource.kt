package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import wq.BaseResult

/**
 * Reads and writes the persisted device key state; storing has no result, so a write failure
 * cannot be reported here.
 */
internal interface SafetixDeviceKeyLocalDataSource {
    suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData>
    suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData)
}
