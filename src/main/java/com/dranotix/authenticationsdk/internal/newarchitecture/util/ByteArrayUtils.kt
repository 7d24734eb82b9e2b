/*
 * Small encoding helpers: Base64 in URL-safe and standard alphabets without padding, SHA-256
 * hashing, and UUID-to-bytes conversion.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.util

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

internal fun ByteArray.toBase64Url(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(this)

/**
 * Invalid input gives null rather than an exception, so callers must check the result.
 */
internal fun String.fromBase64Url(): ByteArray? =
    try { Base64.getUrlDecoder().decode(this) } catch (e: IllegalArgumentException) { null }

/**
 * The digest is always 32 bytes.
 */
internal fun ByteArray.sha256(): ByteArray = MessageDigest.getInstance("SHA-256").digest(this)

internal fun ByteArray.toBase64(): String = Base64.getEncoder().withoutPadding().encodeToString(this)

/**
 * Gives 16 bytes in big-endian order, with the most significant half in bytes 0 to 7.
 */
internal fun UUID.fromUUID(): ByteArray =
    ByteBuffer.wrap(ByteArray(16))
        .apply { putLong(mostSignificantBits); putLong(leastSignificantBits) }
        .array()
