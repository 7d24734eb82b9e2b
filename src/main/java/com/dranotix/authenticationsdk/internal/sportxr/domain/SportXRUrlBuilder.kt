/*
 * Builds a SportXR login URL for an authorization-code flow with PKCE. A random verifier, its S256
 * challenge, and a random state and nonce go into an ordered parameter map. That map is joined,
 * percent-encoded and nested as the ReturnUrl of Account/Login under baseUrl. State and verifier
 * are returned with the URL, as nothing here stores them.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import android.util.Base64
import com.dranotix.authenticationsdk.SportXR
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom

internal class SportXRUrlBuilder(private val sportXR: SportXR, private val baseUrl: String) {

    fun buildUrl(): Data {
        val codeVerifier: String = generateCodeVerifier()
        val pathMap = buildPathMap(codeVerifier)
        val urlPath = buildUrlPath(pathMap)
        // The callback path is pre-encoded (%2F, %3F) since it sits inside ReturnUrl; baseUrl
        // needs a trailing slash before Account/Login.
        val url = "${baseUrl}Account/Login?ReturnUrl=%2F${
            getParsedTenantId(
                sportXR.tenantId
            )
        }%2Fconnect%2Fauthorize%2Fcallback%3F${urlPath}"
        return Data(url, pathMap["state"] ?: "", codeVerifier)
    }

    private fun buildPathMap(codeVerifier: String): Map<String, String> {
        // mutableMapOf keeps insertion order, so the query lists parameters in the order they are
        // added here; optional SportXR fields that are null are left out.
        val pathMap = mutableMapOf<String, String>()
        pathMap["response_type"] = "code"
        sportXR.consumerKey?.let {
            pathMap["client_id"] = it
        }
        sportXR.redirectScheme?.let {
            pathMap["redirect_uri"] = it
        }
        sportXR.scope?.let {
            pathMap["scope"] = it
        }
        pathMap["state"] = generateRandomString()
        pathMap["code_challenge"] = generateCodeChallenge(codeVerifier)
        pathMap["code_challenge_method"] = "S256"
        pathMap["nonce"] = generateRandomString()
        sportXR.tenantId?.let {
            pathMap["acr_values"] = it
        }
        return pathMap
    }

    private fun generateCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toByteArray()
        val messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(bytes);
        val digest = messageDigest.digest()
        return Base64.encodeToString(digest, Base64.NO_PADDING.or(Base64.URL_SAFE).or(Base64.NO_WRAP))
    }

    /**
     * 64 random bytes give an 86-character unpadded URL-safe Base64 verifier.
     */
    private fun generateCodeVerifier(): String {
        val random = SecureRandom()
        val codeVerifier = ByteArray(64)
        random.nextBytes(codeVerifier);
        return Base64.encodeToString(
            codeVerifier,
            Base64.NO_PADDING.or(Base64.URL_SAFE).or(Base64.NO_WRAP)
        )
    }

    private fun generateRandomString(): String {
        val charPool : List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val random = SecureRandom()
        return (1..RANDOM_STRING_LENGTH)
            .map {
                random.nextInt(charPool.size).let { charPool[it] }
            }
            .joinToString("")
    }

    /**
     * Keeps the text after the last "tenant:", so "tenant:abc" gives "abc" and "abc" stays "abc";
     * null or a trailing "tenant:" gives an empty string.
     */
    private fun getParsedTenantId(sportXRTenantId: String?): String {
        if (sportXRTenantId != null) {
            val sportXrTenantStr = "tenant:"
            val sportXrTenantIdParts = sportXRTenantId.split(sportXrTenantStr).lastOrNull()
            return if (sportXrTenantIdParts.isNullOrEmpty()) ""
            else sportXrTenantIdParts
        } else {
            return ""
        }
    }

    fun buildUrlPath(pathMap: Map<String, String>): String {
        // URLEncoder writes spaces as "+", which is turned into %20; for example client_id=a b
        // becomes client_id%3Da%20b.
        return URLEncoder.encode(pathMap.buildUrlPath(), "utf-8").replace("+", "%20")
    }

    internal data class Data(val url: String, val state: String, val codeVerifier: String)

    private companion object {
        const val RANDOM_STRING_LENGTH = 16
    }
}
