/*
 * Holds the access token, refresh token and expires_in value parsed from a login JSON response,
 * and all three are required.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FederatedLoginResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "expires_in") val expiresAt: Long
)
