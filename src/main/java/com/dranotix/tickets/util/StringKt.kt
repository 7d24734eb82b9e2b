/*
 * Base64-encodes a string's UTF-8 bytes, either after hashing them with SHA-256 or as they are.
 */
package com.dranotix.tickets.util

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Throws(NoSuchAlgorithmException::class)
fun String.generateCodeChallenge(): String {
    val bytes = toByteArray()
    val md = MessageDigest.getInstance("SHA-256")
    md.update(bytes)
    // The 32-byte digest becomes 43 characters, with '-' and '_' in place of '+' and '/' and no
    // '=' padding or line breaks.
    return Base64.encodeToString(md.digest(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

fun String.toBase64Encoded(): String {
    val bytes = toByteArray()
    // Uses the standard alphabet, so '+' and '/' can appear, while padding and line breaks are
    // still dropped.
    return Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.NO_PADDING)
}
