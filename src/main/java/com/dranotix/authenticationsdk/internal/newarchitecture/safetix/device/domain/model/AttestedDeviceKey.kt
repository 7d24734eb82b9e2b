/*
 * Pairs a device key with its attestation bytes. Equality is overridden so that two instances
 * holding the same bytes compare equal, because Kotlin arrays otherwise compare by identity.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

/**
 * A device key with the attestation (integrity token bytes) obtained for it.
 */
internal data class AttestedDeviceKey(
    val key: DeviceKey,
    val attestation: ByteArray
) {
    override fun equals(other: Any?): Boolean =
        other is AttestedDeviceKey && key == other.key && attestation.contentEquals(other.attestation)

    /**
     * Consistent with equals: both combine the key and the array's contents.
     */
    override fun hashCode(): Int = 31 * key.hashCode() + attestation.contentHashCode()
}
