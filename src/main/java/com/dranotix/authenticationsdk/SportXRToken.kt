/*
 * Token response parsed by a Moshi generated adapter; expiresAt comes from expires_in, and
 * accessToken and refreshToken are required.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SportXRToken(
    @Json(name = "id_token")
    val idToken: String? = null,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "expires_in")
    val expiresAt: Long,
    @Json(name = "refresh_token")
    val refreshToken: String
)
