package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey

/** Signs an attested device key through the binding repository. */
class SignDeviceUseCase(
    private val bindingRepository: SafetixDeviceBindingRepository,
) {
    /**
     * Not suspending, so the repository call runs on the caller's thread.
     */
    operator fun invoke(key: AttestedDeviceKey): BaseResult = bindingRepository.signDeviceKey(key = key)
}
