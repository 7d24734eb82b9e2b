/*
 * Holds a device key together with its public key and that public key's signature bytes. Both
 * arrays take part in equality and hashing by their contents.
 */
package com.dranotix.presence

internal data class DeviceSigningInitialInfo(
    val deviceKey: DeviceKey,
    val devicePublicKey: ByteArray,
    val devicePublicKeySignature: ByteArray
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceSigningInitialInfo

        // This uses DeviceKey's own equals, which also compares its id bytes by content rather
        // than by reference.
        if (deviceKey != other.deviceKey) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceKey.hashCode()
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        return result
    }
}
