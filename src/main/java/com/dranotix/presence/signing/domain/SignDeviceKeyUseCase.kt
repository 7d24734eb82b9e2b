/*
 * Makes signing callable as a function: invoking it passes the key and data straight to the
 * repository and returns its result unchanged.
 */
package com.dranotix.presence.signing.domain

import com.dranotix.presence.base.BaseResult

class SignDeviceKeyUseCase(private val deviceSigningRepository: DeviceSigningRepository) {
    operator fun invoke(deviceKey: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, Nothing> = deviceSigningRepository.sign(deviceKey, data)
}
