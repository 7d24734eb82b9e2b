/*
 * Forwards its three arguments unchanged to the repository's attestDeviceKey, passing token as
 * accessToken, and returns that BaseResult as it is. As an operator invoke, the use case can be
 * called like a function.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey

internal class AttestDeviceKeyUseCase(
    private val safetixDeviceBindingRepository: SafetixDeviceBindingRepository,
) {
    suspend operator fun invoke(key: DeviceKey, eventId: String, token: String) =
        safetixDeviceBindingRepository.attestDeviceKey(key, eventId, token)
}
