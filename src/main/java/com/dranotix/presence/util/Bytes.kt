/*
 * Converts bytes to and from Base64 text, and an Int to its bytes.
 */
package com.dranotix.presence.util

import android.util.Base64
import java.nio.ByteBuffer

/** Standard Base64 without line breaks. */
fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/**
 * The inverse of toBase64; malformed input throws IllegalArgumentException.
 */
fun String.fromBase64(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

/** The four bytes of the value, big-endian. */
fun Int.toByteArray(): ByteArray = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(this).array()
