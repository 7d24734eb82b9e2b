/*
 * Holds the data used for polling in three forms: a token and event key alone, the same plus a
 * device public key and its signature, and that plus a device key. The two forms holding byte
 * arrays override equals, hashCode and toString so that arrays compare, hash and print by content,
 * which the generated data-class members would not do.
 */
package com.dranotix.presence

sealed class RetPollingData {
    data class Default(val token: String, val eventKey: String) : RetPollingData()

    data class Encrypted(
        val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray
    ) : RetPollingData() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other gives a null class and so returns false; a subclass instance is also
            // rejected because the exact classes must match.
            if (javaClass != other?.javaClass) return false
            // After the class check this cast cannot fail, and it smart-casts other for the field
            // comparisons below.
            other as Encrypted
            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            // contentEquals compares byte by byte, whereas == on two ByteArray values would
            // compare references and fail for equal copies.
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses the same fields as equals in the same order, combined with multiplier 31, so
            // equal objects yield equal hash codes.
            var result = token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            return result
        }

        override fun toString(): String {
            // contentToString renders arrays as their bytes, for example [1, 2], instead of the
            // array's identity string.
            return "Encrypted(token=" + token + ", eventKey=" + eventKey +
                ", devicePublicKey=" + devicePublicKey.contentToString() +
                ", devicePublicKeySignature=" + devicePublicKeySignature.contentToString() + ")"
        }
    }

    data class Signed(
        val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        val deviceKey: DeviceKey
    ) : RetPollingData() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Signed
            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
            // deviceKey is compared with its own equals, not by content.
            if (deviceKey != other.deviceKey) return false
            return true
        }

        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            result = 31 * result + deviceKey.hashCode()
            return result
        }

        override fun toString(): String {
            return "Signed(token=" + token + ", eventKey=" + eventKey +
                ", devicePublicKey=" + devicePublicKey.contentToString() +
                ", devicePublicKeySignature=" + devicePublicKeySignature.contentToString() +
                ", deviceKey=" + deviceKey + ")"
        }
    }
}
