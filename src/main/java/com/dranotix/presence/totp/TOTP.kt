/*
 * Each generate call hashes the step counter under secret, picks four hash bytes by dynamic
 * truncation and cuts them to digits places, keeping no state.
 */
package com.dranotix.presence.totp

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Time-based one-time password (RFC 6238 over the HOTP of RFC 4226, HMAC-SHA1): the Unix time in
 * seconds is cut into steps of [stepSeconds] and each step yields a [digits]-digit code, so the code
 * changes with the entry token's rotation.
 */
class TOTP(
    private val secret: ByteArray,
    private val digits: Int = DEFAULT_DIGITS,
    private val stepSeconds: Int = DEFAULT_STEP_SECONDS
) {

    /**
     * The code for the step holding [timestamp] (seconds); with [padded] the code keeps its leading
     * zeros ("004211"), without them it is the plain number ("4211").
     */
    fun generate(timestamp: Int, padded: Boolean): String {
        // Read as unsigned, so a timestamp that wrapped negative still counts forward;
        // 1_000_000_005 / 15 gives 66_666_667.
        val counter = Integer.toUnsignedLong(timestamp) / stepSeconds
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(secret, ALGORITHM))
        val hash = mac.doFinal(ByteBuffer.allocate(Long.SIZE_BYTES).putLong(counter).array())
        // The low four bits of the last byte pick an offset from 0 to 15, and with a 20-byte hash
        // offset + 3 stays in range.
        val offset = hash[hash.size - 1].toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        // digits must be 0 to 8, the indices of POWERS. Example: 1_234_004_211 with 6 digits gives
        // 4211.
        val code = binary % POWERS[digits]
        return if (padded) code.toString().padStart(digits, '0') else code.toString()
    }

    private companion object {
        const val ALGORITHM = "HmacSHA1"
        const val DEFAULT_DIGITS = 6
        const val DEFAULT_STEP_SECONDS = 15
        val POWERS = intArrayOf(1, 10, 100, 1_000, 10_000, 100_000, 1_000_000, 10_000_000, 100_000_000)
    }
}
