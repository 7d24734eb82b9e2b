/*
 * Holds a key store signature together with its signed bytes, the attested key and a format byte.
 * It serialises itself to JSON bytes with Jackson and compares by array content, like the other
 * device models.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The signature the key store made over an attested key's attestation, with the signed data, the
 * attested key it belongs to and the signature format byte.
 */
internal data class SignedDeviceKey(
    val signature: ByteArray,
    val signedData: ByteArray,
    val attestedKey: AttestedDeviceKey,
    val format: Byte
) {
    /** The whole signed key as the tickets calls send it (base64url of these bytes). */
    fun toByteArray(): ByteArray = ObjectMapper().writeValueAsBytes(this)

    /**
     * Equal only when both arrays, the nested attested key and the format all match.
     */
    override fun equals(other: Any?): Boolean =
        other is SignedDeviceKey && signature.contentEquals(other.signature) &&
            signedData.contentEquals(other.signedData) && attestedKey == other.attestedKey &&
            format == other.format

    /**
     * Each step multiplies the running value by 31 before adding the next part. The Byte format is
     * widened to Int for the final sum, so a negative format byte lowers the hash.
     */
    override fun hashCode(): Int =
        ((signature.contentHashCode() * 31 + signedData.contentHashCode()) * 31 + attestedKey.hashCode()) * 31 + format
}
