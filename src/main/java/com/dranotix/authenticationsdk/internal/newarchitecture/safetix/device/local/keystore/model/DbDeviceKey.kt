/*
 * Mirrors DeviceKey for local storage: fromDeviceKey and toDeviceKey copy the key id and signature
 * algorithm across unchanged. equals and hashCode are overridden so that two instances holding
 * equal id bytes count as the same key.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm

internal data class DbDeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithm: SignatureAlgorithm
) {
    fun toDeviceKey(): DeviceKey {
        return DeviceKey(
            deviceKeyId = deviceKeyId,
            signatureAlgorithm = signatureAlgorithm
        )
    }

    // The key id is compared by content, not by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        if (!deviceKeyId.contentEquals(other.deviceKeyId)) return false
        return signatureAlgorithm == other.signatureAlgorithm
    }

    /**
     * Built from contentHashCode so that it agrees with equals. For example, two keys with
     * separate arrays both holding [1, 2], and both using ES256, give the same hash.
     */
    override fun hashCode(): Int {
        var result = deviceKeyId.contentHashCode()
        result = 31 * result + signatureAlgorithm.hashCode()
        return result
    }

    companion object {
        fun fromDeviceKey(deviceKey: DeviceKey): DbDeviceKey {
            return DbDeviceKey(
                deviceKeyId = deviceKey.deviceKeyId,
                signatureAlgorithm = deviceKey.signatureAlgorithm
            )
        }
    }
}
