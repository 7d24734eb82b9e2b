/*
 * Gson model for the JSON key supportedURLs, holding an array of SupportedUrl; equality and
 * hashing are overridden so wrappers with the same elements in the same order match.
 */
package com.dranotix.mobile.discovery.data

import com.dranotix.prepurchase.data.SupportedUrl
import com.google.gson.annotations.SerializedName

data class ArraySupportedUrl(
    @SerializedName("supportedURLs")
    val supportedUrl: Array<SupportedUrl>
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ArraySupportedUrl

        if (!supportedUrl.contentEquals(other.supportedUrl)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes by content to agree with equals, which hash-based sets and maps require.
        return supportedUrl.contentHashCode()
    }
}
