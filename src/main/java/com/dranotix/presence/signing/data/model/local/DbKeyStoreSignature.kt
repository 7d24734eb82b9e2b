package com.dranotix.presence.signing.data.model.local

import com.dranotix.presence.signing.local.model.DbDeviceKey

/**
 * data class to hold a [signature] and its inputs ([signedData] & [key])
 */
data class DbKeyStoreSignature constructor(
    val signature: ByteArray,
    val signedData: ByteArray,
    val key: DbDeviceKey,
    val format: Byte = ASSERTION_FORMAT
) {
    // Arrays are compared and hashed by content; format is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbKeyStoreSignature

        // Arrays are compared by content, since ByteArray equality is by reference.
        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        // Format is left out here and in hashCode, so signatures differing only in format compare
        // equal.
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    @Deprecated(
        message = "This should not be used externally, but kept public to align with backend",
        replaceWith = ReplaceWith("")
    )
    companion object {
        const val ASSERTION_FORMAT: Byte = 1
    }
}
