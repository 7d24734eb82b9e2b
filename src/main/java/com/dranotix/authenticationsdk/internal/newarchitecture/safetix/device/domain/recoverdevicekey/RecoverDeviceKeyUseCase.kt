package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository

/** Recovers a valid device key through the device key repository. */
class RecoverDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository,
) {
    /**
     * All arguments pass through unchanged and may be null; any validation of them is left to the
     * repository.
     */
    suspend operator fun invoke(
        authToken: String?,
        appId: String?,
        appName: String?,
        apiKey: String?,
        source: AuthSource?,
    ): BaseResult =
        deviceKeyRepository.recoverValidDeviceKey(
            authToken = authToken,
            appId = appId,
            appName = appName,
            apiKey = apiKey,
            source = source,
        )
}
