/*
 * Sends the first binding request through the repository without any checks and returns its result
 * unchanged. In BindDeviceUseCase, a success value here must be a StartDeviceBindingInfo, whose
 * challenge and algorithm id drive the later key creation.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository

/**
 * Use case that triggers the first request to bind an app
 */
internal class StartDeviceBindingUseCase(private val repository: SafetixDeviceBindingRepository) {
    suspend operator fun invoke(authToken: String,
                        appId: String,
                        appName: String,
                        apiKey: String,
                        source: AuthSource): BaseResult<*, *> {
        return repository.startDeviceBinding(authToken, appId, appName, apiKey, source)
    }
}
