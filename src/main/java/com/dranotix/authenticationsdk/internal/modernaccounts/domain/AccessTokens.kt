/*
 * Holds one access token for each of the three backends.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

internal data class AccessTokens(
    val archticsAccessToken: String = "",
    val hostAccessToken: String = "",
    val mfxAccessToken: String = ""
)
