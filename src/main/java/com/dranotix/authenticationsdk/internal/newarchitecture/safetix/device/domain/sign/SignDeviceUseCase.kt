/*
 * Forwards an attested device key to the binding repository for signing and returns the
 * repository's result unchanged: a SignedDeviceKey on success or a DeviceBindingError on failure.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

/** Signs an attested device key through the binding repository. */
internal class SignDeviceUseCase(
    private val bindingRepository: SafetixDeviceBindingRepository,
) {
    /**
     * This is not a suspend function, so the repository call runs synchronously on the caller's
     * thread.
     */
    operator fun invoke(key: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> = bindingRepository.signDeviceKey(attestedKey = key)
}
