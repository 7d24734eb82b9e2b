package com.dranotix.presence.signing.domain

import result.PresenceResult

interface DeviceSigningRepository{
    /**
     * Signs data with the key that key names and returns the outcome as a PresenceResult.
     */
    fun sign(key: SigningDeviceKey, data: ByteArray): PresenceResult
}
