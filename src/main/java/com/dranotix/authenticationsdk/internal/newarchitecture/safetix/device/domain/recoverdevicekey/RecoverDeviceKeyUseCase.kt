package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

/** Recovers a valid device key through the device key repository. */
internal class RecoverDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository,
) {
    /**
     * All arguments pass through unchanged; any validation of them is left to the repository.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<DeviceKey?, DeviceBindingError> =
        deviceKeyRepository.recoverValidDeviceKey(
            authToken = authToken,
            appId = appId,
            appName = appName,
            apiKey = apiKey,
            source = source,
        )
}
