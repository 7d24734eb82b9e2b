/*
 * Builds the RetMetadata for an event. It wraps the caller's key material in a DeviceKeyBinding
 * stamped with the given timestamp, derives a TOTP code from the hex event key at that same
 * timestamp, and tags the result with a fixed format byte.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.totp.TOTP

class CreateRetMetadataUseCase {

    /**
     * The opt-in is needed because String.hexToByteArray is experimental in the standard library.
     * It throws on a string that is not valid hex.
     */
    @OptIn(ExperimentalStdlibApi::class)
    operator fun invoke(
        timestamp: Int,
        eventKey: String,
        deviceKeyBindingData: DeviceKeyBindingData
    ): RetMetadata {
        val deviceKeyBinding = with(deviceKeyBindingData) {
            DeviceKeyBinding(
                timestamp,
                publicKey,
                publicKeySignature,
                assertion,
                format
            )
        }
        // The event key is a hex-encoded TOTP secret
        return RetMetadata(
            timestamp,
            TOTP(eventKey.hexToByteArray()).generate(timestamp, false).toInt(),
            RET_FORMAT,
            deviceKeyBinding
        )
    }

    private companion object {

        private const val RET_FORMAT: Byte = 0x02
    }

    data class DeviceKeyBindingData(
        val publicKey: ByteArray,
        val publicKeySignature: ByteArray,
        val assertion: ByteArray?,
        val format: Byte = ASSERTION_FORMAT
    ) {

        /**
         * Generated data-class equality compares arrays by reference, so here every array field is
         * compared by content. Two null assertions count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DeviceKeyBindingData

            if (!publicKey.contentEquals(other.publicKey)) return false
            if (!publicKeySignature.contentEquals(other.publicKeySignature)) return false
            if (assertion != null) {
                if (other.assertion == null) return false
                if (!assertion.contentEquals(other.assertion)) return false
            } else if (other.assertion != null) return false
            return format == other.format
        }

        /**
         * Mirrors equals by hashing array contents, with a null assertion adding 0, so equal
         * instances get the same hash.
         */
        override fun hashCode(): Int {
            var result = publicKey.contentHashCode()
            result = 31 * result + publicKeySignature.contentHashCode()
            result = 31 * result + (assertion?.contentHashCode() ?: 0)
            result = 31 * result + format
            return result
        }

        private companion object {
            const val ASSERTION_FORMAT: Byte = 0x01
        }
    }
}
