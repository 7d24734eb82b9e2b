/*
 * Value type for a device key. equals and hashCode are written by hand because the generated ones
 * would compare the ByteArray by reference. Two keys with the same id bytes would then differ,
 * which breaks lookups in sets and maps.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm

/**
 * A device key as the binding flow sees it: the key store id of the key and the algorithm it signs
 * with. The id is compared by content.
 */
internal data class DeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithm: SignatureAlgorithm
) {
    override fun equals(other: Any?): Boolean =
        other is DeviceKey && deviceKeyId.contentEquals(other.deviceKeyId) &&
            signatureAlgorithm == other.signatureAlgorithm

    /**
     * Uses the same multiply-by-31 scheme as the other device models, so the hash stays consistent
     * with equals.
     */
    override fun hashCode(): Int = 31 * deviceKeyId.contentHashCode() + signatureAlgorithm.hashCode()
}
