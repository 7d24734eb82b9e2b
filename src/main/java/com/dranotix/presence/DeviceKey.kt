/*
 * Identifies a device key by its id bytes and signature algorithm name. Equality and hashing are
 * overridden so that keys with the same byte contents count as equal.
 */
package com.dranotix.presence

data class DeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    /**
     * The hash is taken from the array contents, as in equals, so equal keys always produce the
     * same hash code.
     */
    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }
}
