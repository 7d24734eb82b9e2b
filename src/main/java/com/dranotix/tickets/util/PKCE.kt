/*
 * Creates a PKCE code verifier from 64 SecureRandom bytes, Base64url-encoded without padding or
 * wrapping into 86 characters.
 */
package com.dranotix.tickets.util

import android.util.Base64
import java.security.SecureRandom

fun generateCodeVerifier(): String {
    val secureRandom = SecureRandom()
    val codeVerifier = ByteArray(64)
    secureRandom.nextBytes(codeVerifier)
    return Base64.encodeToString(codeVerifier, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
