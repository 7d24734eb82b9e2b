package com.dranotix.presence.metadata.domain.model

/**
 * Represents a binding between a device and its public key.
 *
 * @property timestamp Time at which this binding was created
 * @property devicePublicKey The device's public key.
 * @property devicePublicKeySignature Signature on the device's public key.
 * @property deviceSignature Device signature on the public key. This field can be null.
 * @property format DeviceKeyBinding format.
 */
data class DeviceKeyBinding(
    val timestamp: Int,
    val devicePublicKey: ByteArray,
    val devicePublicKeySignature: ByteArray,
    val deviceSignature: ByteArray?,
    val format: Byte = ASSERTION_FORMAT
) {
    // Arrays are compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKeyBinding

        if (timestamp != other.timestamp) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
        // A null signature equals only another null one; two non-null signatures must match byte
        // for byte.
        if (deviceSignature != null) {
            if (other.deviceSignature == null) return false
            if (!deviceSignature.contentEquals(other.deviceSignature)) return false
        } else if (other.deviceSignature != null) return false
        // Format takes part in equality, so bindings differing only in format are unequal.
        return format == other.format
    }

    override fun hashCode(): Int {
        // Seeds with the timestamp and folds each field in by 31, the same fields equals compares.
        var result = timestamp
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        // A null signature hashes as 0, so it stays consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (deviceSignature?.contentHashCode() ?: 0)
        result = 31 * result + format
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
