/*
 * Holds the stored form of a device key: its id bytes and signature algorithm name. The key store
 * alias is derived from the id, and equality compares id contents rather than array identity.
 */
package com.dranotix.presence.signing.local.model

data class DbDeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
) {
    // The key id is compared by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }
}
