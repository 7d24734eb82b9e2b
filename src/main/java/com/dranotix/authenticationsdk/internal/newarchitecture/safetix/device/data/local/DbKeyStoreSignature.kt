package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper

internal data class DbKeyStoreSignature(
    val signature: ByteArray,
    @field:JsonProperty
    val signedData: ByteArray,
    @field:JsonProperty
    val key: DbDeviceKey,
    val format: Byte = ASSERTION_FORMAT,
) {

    /**
     * The whole data class, format byte included, is serialized by the Jackson writer, so
     * renaming or reordering properties can change the bytes produced.
     */
    fun toByteArray(): ByteArray = ObjectMapper().writeValueAsBytes(this)

    // format is deliberately left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbKeyStoreSignature

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal objects always share a hash code; adding
        // format to one but not the other breaks hashed collections.
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    private companion object {
        const val ASSERTION_FORMAT: Byte = 1

    }
}
