package com.dranotix.presence.signing.domain

import result.PresenceResult

class SignDeviceKeyUseCase(private val deviceSigningRepository: DeviceSigningRepository) {
    /**
     * Passes the key and data to the repository unchanged; no checks happen here.
     */
    operator fun invoke(deviceKey: SigningDeviceKey, data: ByteArray): PresenceResult = deviceSigningRepository.sign(deviceKey, data)
}
