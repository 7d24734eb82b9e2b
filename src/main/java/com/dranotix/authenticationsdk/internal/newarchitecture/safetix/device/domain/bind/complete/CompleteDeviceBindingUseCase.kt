/*
 * Forwards a completion request to the binding repository, passing the attested key together with
 * the same token and app details used to start binding, and returns the repository's result as is.
 * It has no state of its own, and in BindDeviceUseCase it runs only after the device key has been
 * created.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey

/**
 * A use case that completes (binds) an app
 */
internal class CompleteDeviceBindingUseCase(private val repository: SafetixDeviceBindingRepository) {

    suspend operator fun invoke(authToken: String, attestedDeviceKey: AttestedDeviceKey,
                                appId: String,
                                appName: String,
                                apiKey: String,
                                source: AuthSource): BaseResult<*, *>{
        // There is no check or mapping here, so every success or error comes straight from the
        // repository.
        return repository.completeDeviceBinding(authToken, attestedDeviceKey, appId, appName, apiKey, source)
    }
}
